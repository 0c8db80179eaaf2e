/*
 * Pairs the inherited head with a body holding one DelReportBean.
 */
package ixraro.com.smarttourism.module.entity;

/**
 * <删除举报json>
 */

public class DelReportResult extends BaseBean {
    private DelReportBean body;

    public DelReportBean getBody() {
        return body;
    }

    public void setBody(DelReportBean body) {
        this.body = body;
    }
}
