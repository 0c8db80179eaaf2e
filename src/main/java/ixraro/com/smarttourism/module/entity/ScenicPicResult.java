/*
 * Pairs the inherited head with a body that is a list of ScenicPicBean entries.
 */
package ixraro.com.smarttourism.module.entity;

import java.util.ArrayList;

/**
 * <景点图片Json>
 */

public class ScenicPicResult extends BaseBean {
    private ArrayList<ScenicPicBean> body;

    public ArrayList<ScenicPicBean> getBody() {
        return body;
    }

    public void setBody(ArrayList<ScenicPicBean> body) {
        this.body = body;
    }
}
