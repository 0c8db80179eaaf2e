/*
 * Pairs the inherited head with a body holding one ReplyFootBean.
 */
package ixraro.com.smarttourism.module.entity;

/**
 * <回复脚印json>
 */

public class ReplyFootResult extends BaseBean {
    private ReplyFootBean body;

    public ReplyFootBean getBody() {
        return body;
    }

    public void setBody(ReplyFootBean body) {
        this.body = body;
    }
}
