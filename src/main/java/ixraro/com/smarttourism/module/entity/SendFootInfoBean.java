/*
 * Carries one message text, read through its getter and null until filled.
 */
package ixraro.com.smarttourism.module.entity;

/**
 * <发送脚印类>
 */

public class SendFootInfoBean {
    private String msg;

    public String getMsg() {
        return msg;
    }
}
