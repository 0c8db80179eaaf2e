/*
 * Receives a ReportFootBean result; failures arrive through the inherited onFailed.
 */
package ixraro.com.smarttourism.module.showInter;

import ixraro.com.smarttourism.module.entity.ReportFootBean;

public interface ReportFootInter extends BaceShowInter {
    void onReportFoot(ReportFootBean response);
}
