/*
 * Pairs the inherited head with a list of QuestionAnswerItemBean entries; the setter is named
 * setData but assigns the body field.
 */
package ixraro.com.smarttourism.module.entity;

import java.util.ArrayList;

/**
 * <问答Json>
 */

public class QuestionAnswerResult extends BaseBean {
    private ArrayList<QuestionAnswerItemBean> body;

    public ArrayList<QuestionAnswerItemBean> getBody() {
        return body;
    }

    public void setData(ArrayList<QuestionAnswerItemBean> data) {
        this.body = data;
    }
}
