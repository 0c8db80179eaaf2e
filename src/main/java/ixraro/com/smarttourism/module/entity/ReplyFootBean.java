/*
 * Carries one int status, read through its getter; unset, it reads 0.
 */
package ixraro.com.smarttourism.module.entity;

/**
 * <回复脚印类>
 */

public class ReplyFootBean {
    private int status;

    public int getStatus() {
        return status;
    }
}
