/*
 * Carries one message text, read through its getter and null until filled.
 */
package ixraro.com.smarttourism.module.entity;

/**
 * <我的相关操作类>
 */

public class UserActionbean {
    private String msg;

    public String getMsg() {
        return msg;
    }
}
