/*
 * Pairs the inherited head with a body holding one QuestionDetailBean.
 */
package ixraro.com.smarttourism.module.entity;

/**
 * <问答详情类>
 */

public class QuestionDetailResult extends BaseBean {
    private QuestionDetailBean body;

    public QuestionDetailBean getBody() {
        return body;
    }

    public void setBody(QuestionDetailBean body) {
        this.body = body;
    }
}
