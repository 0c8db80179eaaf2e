/*
 * Pairs the inherited head with a body holding one FootLikeBean.
 */
package ixraro.com.smarttourism.module.entity;

/**
 * <脚印点赞json>
 */

public class FootLikeResult extends BaseBean {
    private FootLikeBean body;

    public FootLikeBean getBody() {
        return body;
    }

    public void setBody(FootLikeBean body) {
        this.body = body;
    }
}
