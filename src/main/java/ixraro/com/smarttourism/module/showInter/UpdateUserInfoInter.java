/*
 * Receives an UpdateUserInfoBean result; failures arrive through the inherited onFailed callback.
 */
package ixraro.com.smarttourism.module.showInter;

import ixraro.com.smarttourism.module.entity.UpdateUserInfoBean;

public interface UpdateUserInfoInter extends BaceShowInter {
    void onUpdateUserInfo(UpdateUserInfoBean response);
}
