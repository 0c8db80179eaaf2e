/*
 * Pairs the inherited head with a list of HotScenicBean entries; its setter is named setData but
 * writes the body field.
 */
package ixraro.com.smarttourism.module.entity;

import java.util.ArrayList;

/**
 * <热门景点json>
 */

public class HotScenicResult extends BaseBean {
    private ArrayList<HotScenicBean> body;

    public ArrayList<HotScenicBean> getBody() {
        return body;
    }

    public void setData(ArrayList<HotScenicBean> data) {
        this.body = data;
    }
}
