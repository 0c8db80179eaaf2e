/*
 * Pairs the inherited head with a body holding one LoginBean.
 */
package ixraro.com.smarttourism.module.entity;

/**
 * <登录json>
 */

public class LoginResult extends BaseBean {
    private LoginBean body;

    public LoginBean getBody() {
        return body;
    }

    public void setBody(LoginBean body) {
        this.body = body;
    }
}
