/*
 * Unlike the body-based results, keeps its list of AnswerItemBean entries in a field named data.
 */
package ixraro.com.smarttourism.module.entity;

import java.util.ArrayList;

/**
 * <回答问题类>
 */

public class AnswerResult extends BaseBean {
    private ArrayList<AnswerItemBean> data;

    public ArrayList<AnswerItemBean> getData() {
        return data;
    }

    public void setData(ArrayList<AnswerItemBean> data) {
        this.data = data;
    }
}
