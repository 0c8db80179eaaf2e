/*
 * Holds the status, message and user id as text; being Serializable, it can travel in an Intent or
 * Bundle.
 */
package ixraro.com.smarttourism.module.entity;

import java.io.Serializable;

/**
 * <登录类>
 */

public class LoginBean implements Serializable {
    private String status;
    private String msg;
    private String userID;

    public String getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public String getUserID() {
        return userID;
    }
}
