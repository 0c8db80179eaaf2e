/*
 * Carries one message text, read through its getter and null until filled.
 */
package ixraro.com.smarttourism.module.entity;

/**
 * <注册类>
 */

public class Registerbean {
    private String msg;

    public String getMsg() {
        return msg;
    }
}
