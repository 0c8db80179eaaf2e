/*
 * Holds one question with the answer shown for it: the question's id, title and time, the answer's
 * text, counts, pictures and author, and the cities attached. It is Serializable, so an item can
 * travel in an Intent or Bundle; the list objects it holds must then be serializable too.
 */
package ixraro.com.smarttourism.module.entity;

import java.io.Serializable;
import java.util.List;

/**
 * <问答条目类>
 */

public class QuestionAnswerItemBean implements Serializable {
    private String id;
    private String title;
    private String createTime;
    private String answerContent;
    /**
     * The counts and the like flag are text, not numbers, so a caller parses them before comparing
     * or adding.
     */
    private String answerCount;
    private String viewCount;
    private String likeCount;
    private String isLike;
    /**
     * Both lists are null when unset, so check them before iterating.
     */
    private List<String> answerPictureList;
    /**
     * answerId is an int while id is text; an unset answerId reads 0.
     */
    private int answerId;
    private String answerUserPic;
    private String answerUserName;
    private List<String> cityList;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getAnswerContent() {
        return answerContent;
    }

    public String getAnswerCount() {
        return answerCount;
    }

    public String getViewCount() {
        return viewCount;
    }

    public String getLikeCount() {
        return likeCount;
    }

    public String getIsLike() {
        return isLike;
    }

    public List<String> getAnswerPictureList() {
        return answerPictureList;
    }

    public int getAnswerId() {
        return answerId;
    }

    public String getAnswerUserPic() {
        return answerUserPic;
    }

    public String getAnswerUserName() {
        return answerUserName;
    }

    public List<String> getCityList() {
        return cityList;
    }
}
