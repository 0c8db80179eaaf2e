/*
 * Pairs the inherited head with a body holding one FollowUserBean.
 */
package ixraro.com.smarttourism.module.entity;

/**
 * <关注用户json>
 */

public class FollowUserResult extends BaseBean {
    private FollowUserBean body;

    public FollowUserBean getBody() {
        return body;
    }

    public void setBody(FollowUserBean body) {
        this.body = body;
    }
}
