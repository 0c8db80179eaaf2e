/*
 * Carries one message text, read through its getter and null until filled.
 */
package ixraro.com.smarttourism.module.entity;

/**
 * <更改个人信息类>
 */

public class UpdateUserInfoBean {
    private String msg;

    public String getMsg() {
        return msg;
    }
}
