/*
 * Carries one message text, read through its getter and null until filled.
 */
package ixraro.com.smarttourism.module.entity;

/**
 * <关注用户类>
 */

public class FollowUserBean {
    private String msg;

    public String getMsg() {
        return msg;
    }
}
