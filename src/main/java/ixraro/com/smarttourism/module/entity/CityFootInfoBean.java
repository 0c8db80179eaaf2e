/*
 * Detail of one footprint: the poster's name, avatar and city, the text and picture, the time, the
 * like state and count, and the replies as a nested list. The outer fields have getters only. The
 * nested ReplyListBean also has setters for its text, author, avatar and time, so a reply can be
 * built or edited locally while its id stays read-only.
 */
package ixraro.com.smarttourism.module.entity;

import java.util.List;

/**
 * <同城脚印详情类>
 */

public class CityFootInfoBean {
    private String footTime;
    /**
     * isLike is an int flag while likeCount is a String, so the count can be shown as text
     * directly but must be parsed before any arithmetic.
     */
    private int isLike;
    private int sendUser;
    private String likeCount;
    /**
     * Each reply is a ReplyListBean, defined below.
     */
    private List<ReplyListBean> replyList;
    private String sendCityName;
    private String sendContent;
    private String sendPic;
    private String sendUserName;
    private String sendUserPic;

    public String getFootTime() {
        return footTime;
    }

    public int getIsLike() {
        return isLike;
    }

    public int getSendUser() {
        return sendUser;
    }

    public String getLikeCount() {
        return likeCount;
    }

    public List<ReplyListBean> getReplyList() {
        return replyList;
    }

    public String getSendCityName() {
        return sendCityName;
    }

    public String getSendContent() {
        return sendContent;
    }

    public String getSendPic() {
        return sendPic;
    }

    public String getSendUserName() {
        return sendUserName;
    }

    public String getSendUserPic() {
        return sendUserPic;
    }

    /**
     * <脚印回复类>
     */
    public static class ReplyListBean {
        private int id;
        private String replyContent;
        private String replyUser;
        private String replyUserPic;
        private String createTime;

        public int getId() {
            return id;
        }

        public String getReplyContent() {
            return replyContent;
        }

        public void setReplyContent(String replyContent) {
            this.replyContent = replyContent;
        }

        public String getReplyUser() {
            return replyUser;
        }

        public void setReplyUser(String replyUser) {
            this.replyUser = replyUser;
        }

        public String getReplyUserPic() {
            return replyUserPic;
        }

        public void setReplyUserPic(String replyUserPic) {
            this.replyUserPic = replyUserPic;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }
    }
}
