/*
 * Pairs the inherited head with a body holding one PublishQuestionBean.
 */
package ixraro.com.smarttourism.module.entity;

/**
 * <发布问题json>
 */

public class PublishQuestionResult extends BaseBean {
    private PublishQuestionBean body;

    public PublishQuestionBean getBody() {
        return body;
    }

    public void setBody(PublishQuestionBean body) {
        this.body = body;
    }
}
