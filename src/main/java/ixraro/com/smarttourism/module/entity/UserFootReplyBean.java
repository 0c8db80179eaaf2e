/*
 * Holds one reply a user made to a footprint: the footprint's id and content, the reply's text and
 * time, and the reply's own id.
 */
package ixraro.com.smarttourism.module.entity;

/**
 * <我的回复类>
 */

public class UserFootReplyBean {
    private String footID;
    private String fdContent;
    private String replyContent;
    private String replyTime;
    /**
     * Unlike footID, which is a string, replyid is an int and reads 0 when unset.
     */
    private int replyid;

    public String getFootID() {
        return footID;
    }

    public String getFdContent() {
        return fdContent;
    }

    public String getReplyContent() {
        return replyContent;
    }

    public String getReplyTime() {
        return replyTime;
    }

    public int getReplyid() {
        return replyid;
    }
}
