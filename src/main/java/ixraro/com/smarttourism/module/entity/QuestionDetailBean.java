/*
 * Holds the full view of one question: its title, body, asker's name and picture, time, answer and
 * view counts, labels, and a follow flag.
 */
package ixraro.com.smarttourism.module.entity;

import java.util.List;

/**
 * <问答详情类>
 */

public class QuestionDetailBean {
    private String title;
    private String content;
    private String userName;
    private String userPic;
    private String createTime;
    /**
     * Both counts are text; parse them before using them as numbers.
     */
    private String answerCount;
    private String viewCount;
    /**
     * labelList reads null when unset, and isFollow reads 0; isFollow has no named values here.
     */
    private List<String> labelList;
    private int isFollow;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserPic() {
        return userPic;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getAnswerCount() {
        return answerCount;
    }

    public String getViewCount() {
        return viewCount;
    }

    public List<String> getLabelList() {
        return labelList;
    }

    public int getIsFollow() {
        return isFollow;
    }
}
