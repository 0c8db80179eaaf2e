/*
 * Pairs the inherited head with a body that is a list of IntelligentBean entries.
 */
package ixraro.com.smarttourism.module.entity;

import java.util.ArrayList;

/**
 * <智能助手json>
 */

public class IntelligentResult extends BaseBean {
    private ArrayList<IntelligentBean> body;

    public ArrayList<IntelligentBean> getBody() {
        return body;
    }

    public void setBody(ArrayList<IntelligentBean> body) {
        this.body = body;
    }
}
