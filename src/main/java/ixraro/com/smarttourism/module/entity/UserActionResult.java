/*
 * Pairs the inherited head with a body holding one UserActionbean.
 */
package ixraro.com.smarttourism.module.entity;

/**
 * <我的相关操作json>
 */

public class UserActionResult extends BaseBean {
    private UserActionbean body;

    public UserActionbean getBody() {
        return body;
    }

    public void setBody(UserActionbean body) {
        this.body = body;
    }
}
