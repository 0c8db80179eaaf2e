/*
 * Has the same two fields as UpPicBean, a picture address and a message text, both null until
 * filled.
 */
package ixraro.com.smarttourism.module.entity;

/**
 * <上传数据类>
 */

public class UploadData {
    private String pictureUrl;
    private String msg;

    public String getPictureUrl() {
        return pictureUrl;
    }

    public String getMsg() {
        return msg;
    }
}
