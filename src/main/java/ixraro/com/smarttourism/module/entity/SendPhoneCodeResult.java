/*
 * Pairs the inherited head with a body holding one SendPhoneCodeBean.
 */
package ixraro.com.smarttourism.module.entity;

/**
 * <发送手机验证码json>
 */

public class SendPhoneCodeResult extends BaseBean {
    private SendPhoneCodeBean body;

    public SendPhoneCodeBean getBody() {
        return body;
    }

    public void setBody(SendPhoneCodeBean body) {
        this.body = body;
    }
}
