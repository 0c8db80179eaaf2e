/*
 * Holds a message text and an is_keep int flag; unset, they read null and 0.
 */
package ixraro.com.smarttourism.module.entity;

/**
 * <收藏景点类>
 */

public class KeepScenicBean {
    private String msg;
    private int is_keep;

    public String getMsg() {
        return msg;
    }

    public int getIs_keep() {
        return is_keep;
    }
}
