/*
 * Holds an int status, a message text and an int id; unset, the ints read 0 and the message reads
 * null.
 */
package ixraro.com.smarttourism.module.entity;

/**
 * <发布问题类>
 */

public class PublishQuestionBean {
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
