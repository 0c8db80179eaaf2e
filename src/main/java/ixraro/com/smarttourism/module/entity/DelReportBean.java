/*
 * Carries one message text, read through its getter and null until filled.
 */
package ixraro.com.smarttourism.module.entity;

/**
 * <删除举报类>
 */

public class DelReportBean {
    private String msg;

    public String getMsg() {
        return msg;
    }
}
