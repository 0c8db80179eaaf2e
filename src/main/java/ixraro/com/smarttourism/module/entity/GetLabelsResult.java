/*
 * Pairs the inherited head with a body that is a list of GetLabelsBean entries.
 */
package ixraro.com.smarttourism.module.entity;

import java.util.ArrayList;

/**
 * <获取标签json>
 */

public class GetLabelsResult extends BaseBean {
    private ArrayList<GetLabelsBean> body;

    public ArrayList<GetLabelsBean> getBody() {
        return body;
    }

    public void setBody(ArrayList<GetLabelsBean> body) {
        this.body = body;
    }
}
