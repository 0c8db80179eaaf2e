/*
 * Pairs the inherited head with a list of UploadData entries kept in res_data instead of a body
 * field.
 */
package ixraro.com.smarttourism.module.entity;

import java.util.ArrayList;

/**
 * <上传json>
 */

public class UploadBean extends BaseBean {
    private ArrayList<UploadData> res_data;

    public ArrayList<UploadData> getRes_data() {
        return res_data;
    }

    public void setRes_data(ArrayList<UploadData> res_data) {
        this.res_data = res_data;
    }
}
