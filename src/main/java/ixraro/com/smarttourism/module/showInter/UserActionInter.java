/*
 * Receives a UserActionbean result; failures arrive through the inherited onFailed.
 */
package ixraro.com.smarttourism.module.showInter;

import ixraro.com.smarttourism.module.entity.UserActionbean;

public interface UserActionInter extends BaceShowInter{
    void userAction(UserActionbean userActionbean);
}
