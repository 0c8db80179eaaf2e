/*
 * Pairs the inherited head with a body that is a list of AnswerListBean entries, one per answer.
 */
package ixraro.com.smarttourism.module.entity;

import java.util.ArrayList;

/**
 * <回答问题列表json>
 */

public class AnswerListResult extends BaseBean {
    private ArrayList<AnswerListBean> body;

    public ArrayList<AnswerListBean> getBody() {
        return body;
    }

    public void setBody(ArrayList<AnswerListBean> body) {
        this.body = body;
    }
}
