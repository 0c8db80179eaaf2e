/*
 * Holds two read-only int values, status and action; unset, both read 0.
 */
package ixraro.com.smarttourism.module.entity;

/**
 * <点赞类>
 */

public class LikeBean {
    private int status;
    private int action;

    public int getStatus() {
        return status;
    }

    public int getAction() {
        return action;
    }
}
