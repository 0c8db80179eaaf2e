/*
 * Receives a UserInfoBean result; failures arrive through the inherited onFailed.
 */
package ixraro.com.smarttourism.module.showInter;

import ixraro.com.smarttourism.module.entity.UserInfoBean;

public interface GetUserInfoInter extends BaceShowInter {
    void onGetUserInfoInter(UserInfoBean response);
}
