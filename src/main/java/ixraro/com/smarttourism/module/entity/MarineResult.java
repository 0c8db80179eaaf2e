/*
 * Pairs the head inherited from BaseBean with a body that is a list of MarineBean entries.
 */
package ixraro.com.smarttourism.module.entity;

import java.util.ArrayList;

public class MarineResult extends BaseBean {
    private ArrayList<MarineBean> body;

    public ArrayList<MarineBean> getBody() {
        return body;
    }

    public void setBody(ArrayList<MarineBean> body) {
        this.body = body;
    }
}
