/*
 * Carries one message text, read through its getter and null until filled.
 */
package ixraro.com.smarttourism.module.entity;

/**
 * <脚印点赞类>
 */

public class FootLikeBean {
    private String msg;

    public String getMsg() {
        return msg;
    }
}
