/*
 * Receives a ForgetPasswordbean result; failures arrive through the inherited onFailed callback.
 */
package ixraro.com.smarttourism.module.showInter;

import ixraro.com.smarttourism.module.entity.ForgetPasswordbean;

public interface ForgetPasswordInter extends BaceShowInter{
    void forgetPassword(ForgetPasswordbean forgetPasswordbean);
}
