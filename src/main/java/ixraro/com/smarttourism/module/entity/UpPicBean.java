/*
 * Holds a picture address and a message text, both null until filled.
 */
package ixraro.com.smarttourism.module.entity;

/**
 * <上传图片类>
 */

public class UpPicBean {
    private String pictureUrl;
    private String msg;

    public String getPictureUrl() {
        return pictureUrl;
    }

    public String getMsg() {
        return msg;
    }
}
