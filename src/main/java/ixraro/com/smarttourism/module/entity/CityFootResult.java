/*
 * Pairs the inherited head with a body that is a list of CityFootBean entries.
 */
package ixraro.com.smarttourism.module.entity;

import java.util.ArrayList;

/**
 * <同城脚印json>
 */

public class CityFootResult extends BaseBean {
    private ArrayList<CityFootBean> body;

    public ArrayList<CityFootBean> getBody() {
        return body;
    }

    public void setBody(ArrayList<CityFootBean> body) {
        this.body = body;
    }
}
