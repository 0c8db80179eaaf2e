/*
 * Pairs the inherited head with a body holding one UserInfoBean.
 */
package ixraro.com.smarttourism.module.entity;

/**
 * <获取个人信息>
 */

public class UserInfoResult extends BaseBean {
    private UserInfoBean body;

    public UserInfoBean getBody() {
        return body;
    }

    public void setBody(UserInfoBean body) {
        this.body = body;
    }
}
