/*
 * Pairs the inherited head with a body holding one ForgetPasswordbean.
 */
package ixraro.com.smarttourism.module.entity;

/**
 * <忘记密码>
 */

public class ForgetPasswordResult extends BaseBean {
    private ForgetPasswordbean body;

    public ForgetPasswordbean getBody() {
        return body;
    }

    public void setBody(ForgetPasswordbean body) {
        this.body = body;
    }
}
