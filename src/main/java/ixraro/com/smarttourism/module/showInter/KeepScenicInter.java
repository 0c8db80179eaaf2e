/*
 * Receives a KeepScenicBean result; failures arrive through the inherited onFailed.
 */
package ixraro.com.smarttourism.module.showInter;

import ixraro.com.smarttourism.module.entity.KeepScenicBean;

public interface KeepScenicInter extends BaceShowInter {
    void onKeepScenicInter(KeepScenicBean response);
}
