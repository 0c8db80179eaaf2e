/*
 * Pairs the inherited head with a body holding one ReportFootBean.
 */
package ixraro.com.smarttourism.module.entity;

/**
 * <举报脚印json>
 */

public class ReportFootResult extends BaseBean {
    private ReportFootBean body;

    public ReportFootBean getBody() {
        return body;
    }

    public void setBody(ReportFootBean body) {
        this.body = body;
    }
}
