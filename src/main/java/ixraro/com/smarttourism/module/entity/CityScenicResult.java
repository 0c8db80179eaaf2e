/*
 * Pairs the inherited head with a body that is a list of CityScenicBean entries.
 */
package ixraro.com.smarttourism.module.entity;

import java.util.ArrayList;

/**
 * <同城景区json>
 */

public class CityScenicResult extends BaseBean {
    private ArrayList<CityScenicBean> body;

    public ArrayList<CityScenicBean> getBody() {
        return body;
    }

    public void setBody(ArrayList<CityScenicBean> body) {
        this.body = body;
    }
}
