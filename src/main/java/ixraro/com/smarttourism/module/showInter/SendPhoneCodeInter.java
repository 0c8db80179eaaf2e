/*
 * Receives a SendPhoneCodeBean result; failures arrive through the inherited onFailed callback.
 */
package ixraro.com.smarttourism.module.showInter;

import ixraro.com.smarttourism.module.entity.SendPhoneCodeBean;

public interface SendPhoneCodeInter extends BaceShowInter {
    void sendPhoneCode(SendPhoneCodeBean sendPhoneCodeBean);
}
