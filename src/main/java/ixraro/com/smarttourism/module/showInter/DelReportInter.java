/*
 * Receives a DelReportBean result; failures arrive through the inherited onFailed.
 */
package ixraro.com.smarttourism.module.showInter;

import ixraro.com.smarttourism.module.entity.DelReportBean;

public interface DelReportInter extends BaceShowInter {
    void delReport(DelReportBean response);
}
