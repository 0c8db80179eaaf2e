/*
 * Pairs the inherited head with a body holding one SendFootInfoBean.
 */
package ixraro.com.smarttourism.module.entity;

/**
 * <发送脚印json>
 */

public class SendFootInfoResult extends BaseBean {
    private SendFootInfoBean body;

    public SendFootInfoBean getBody() {
        return body;
    }

    public void setBody(SendFootInfoBean body) {
        this.body = body;
    }
}
