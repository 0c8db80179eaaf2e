/*
 * Result of marking a best answer: a status and a message, with getters only.
 */
package ixraro.com.smarttourism.module.entity;

/**
 * <最佳回答类>
 */

public class BestAnswerBean {
    private int status;
    private String msg;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }
}
