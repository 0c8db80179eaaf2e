/*
 * Pairs the head inherited from BaseBean with a body holding one AddAnswerBean.
 */
package ixraro.com.smarttourism.module.entity;

/**
 * <添加问题答案json>
 */

public class AddAnswerResult extends BaseBean {
    private AddAnswerBean body;

    public AddAnswerBean getBody() {
        return body;
    }

    public void setBody(AddAnswerBean body) {
        this.body = body;
    }
}
