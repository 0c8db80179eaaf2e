/*
 * Pairs the inherited head with a body holding one BestAnswerBean.
 */
package ixraro.com.smarttourism.module.entity;

/**
 * <最佳回答json>
 */

public class BestAnswerResult extends BaseBean {
    private BestAnswerBean body;

    public BestAnswerBean getBody() {
        return body;
    }

    public void setBody(BestAnswerBean body) {
        this.body = body;
    }
}
