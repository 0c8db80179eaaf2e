/*
 * One answer as listed under a question: its author, text, time, picture URLs, and best and like
 * flags. It is Serializable, so QuestionInfoActivity can put it into an Intent extra. Only the
 * like flag and the like count have setters, so a screen can show a like change in its own copy
 * without reloading.
 */
package ixraro.com.smarttourism.module.entity;

import java.io.Serializable;
import java.util.List;

/**
 * <回答列表类>
 */

public class AnswerListBean implements Serializable {
    private int id;
    private String answerUserPic;
    private String answerUserName;
    private String answerContent;
    private String createTime;
    private int isBest;
    private int isLike;
    private int likeCount;
    private List<String> pictureList;

    public int getId() {
        return id;
    }

    public String getAnswerUserPic() {
        return answerUserPic;
    }

    public String getAnswerUserName() {
        return answerUserName;
    }

    public String getAnswerContent() {
        return answerContent;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getIsBest() {
        return isBest;
    }

    public int getIsLike() {
        return isLike;
    }

    public void setIsLike(int isLike) {
        this.isLike = isLike;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public List<String> getPictureList() {
        return pictureList;
    }
}
