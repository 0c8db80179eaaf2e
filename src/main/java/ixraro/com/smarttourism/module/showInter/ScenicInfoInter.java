/*
 * Receives a ScenicInfoBean result; failures arrive through the inherited onFailed.
 */
package ixraro.com.smarttourism.module.showInter;

import ixraro.com.smarttourism.module.entity.ScenicInfoBean;

public interface ScenicInfoInter extends BaceShowInter {
    void onScenicInfo(ScenicInfoBean response);
}
