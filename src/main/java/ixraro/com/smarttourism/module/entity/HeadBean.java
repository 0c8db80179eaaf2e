/*
 * Holds a numeric code and a message text; unset, the code reads 0 and the message reads null.
 */
package ixraro.com.smarttourism.module.entity;

/**
 * <返回头信息>
 */

public class HeadBean {
    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
