/*
 * Receives a FollowUserBean result; failures arrive through the inherited onFailed.
 */
package ixraro.com.smarttourism.module.showInter;

import ixraro.com.smarttourism.module.entity.FollowUserBean;

public interface FollowUserInter extends BaceShowInter {
    void getFollowUserInter(FollowUserBean response);
}
