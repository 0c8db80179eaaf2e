/*
 * Pairs the inherited head with a body holding one LikeBean.
 */
package ixraro.com.smarttourism.module.entity;

/**
 * <点赞json>
 */

public class LikeResult extends BaseBean {
    private LikeBean body;

    public LikeBean getBody() {
        return body;
    }

    public void setBody(LikeBean body) {
        this.body = body;
    }
}
