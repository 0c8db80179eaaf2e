/*
 * Carries one picture address, read through its getter and null until filled.
 */
package ixraro.com.smarttourism.module.entity;

/**
 * <景点图片类>
 */

public class ScenicPicBean {
    private String picUrl;

    public String getPicUrl() {
        return picUrl;
    }
}
