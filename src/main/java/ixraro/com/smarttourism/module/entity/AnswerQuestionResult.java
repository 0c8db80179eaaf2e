/*
 * Pairs the inherited head with a body holding one AnswerQuestionBean.
 */
package ixraro.com.smarttourism.module.entity;

/**
 * <回答问题json>
 */

public class AnswerQuestionResult extends BaseBean {
    private AnswerQuestionBean body;

    public AnswerQuestionBean getBody() {
        return body;
    }

    public void setBody(AnswerQuestionBean body) {
        this.body = body;
    }
}
