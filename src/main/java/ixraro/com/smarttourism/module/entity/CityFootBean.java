/*
 * One footprint in a list: its id, the poster's name, a picture URL, a path and the creation time,
 * all read-only. MyFootAdapter uses footID as the row id.
 */
package ixraro.com.smarttourism.module.entity;

/**
 * <同城脚印类>
 */

public class CityFootBean {
    private int footID;
    private String userName;
    private String picUrl;
    private String path;
    private String createTime;

    public int getFootID() {
        return footID;
    }

    public String getUserName() {
        return userName;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getPath() {
        return path;
    }

    public String getCreateTime() {
        return createTime;
    }
}
