/*
 * Holds one liked footprint: its int id, a picture address and its text content.
 */
package ixraro.com.smarttourism.module.entity;

/**
 * <我的点赞脚印类>
 */

public class UserLikeFootBean {
    private int footID;
    private String picUrl;
    private String content;

    public int getFootID() {
        return footID;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getContent() {
        return content;
    }
}
