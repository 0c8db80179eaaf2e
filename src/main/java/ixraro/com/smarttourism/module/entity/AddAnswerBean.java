/*
 * Holds the status, message and id returned when an answer is added, through getters only.
 */
package ixraro.com.smarttourism.module.entity;

/**
 * <添加问题答案类>
 */

public class AddAnswerBean {
    private int status;
    private String msg;
    private int id;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public int getId() {
        return id;
    }
}
