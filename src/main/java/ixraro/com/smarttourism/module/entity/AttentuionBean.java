/*
 * Reply to a follow toggle; only its message is read, and it is shown as a toast.
 */
package ixraro.com.smarttourism.module.entity;

/**
 * <关注用户类>
 */

public class AttentuionBean {
    private String msg;

    public String getMsg() {
        return msg;
    }
}
