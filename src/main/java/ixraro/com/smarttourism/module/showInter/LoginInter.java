/*
 * Receives a LoginBean result; failures arrive through the inherited onFailed.
 */
package ixraro.com.smarttourism.module.showInter;

import ixraro.com.smarttourism.module.entity.LoginBean;

public interface LoginInter extends BaceShowInter {
    void onLogin(LoginBean response);
}
