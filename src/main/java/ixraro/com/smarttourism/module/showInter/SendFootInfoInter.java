/*
 * Receives a SendFootInfoBean result; failures arrive through the inherited onFailed.
 */
package ixraro.com.smarttourism.module.showInter;

import ixraro.com.smarttourism.module.entity.SendFootInfoBean;

public interface SendFootInfoInter extends BaceShowInter {
    void onSendFootInfo(SendFootInfoBean response);
}
