/*
 * Receives a list of GetLabelsBean results; failures arrive through the inherited onFailed.
 */
package ixraro.com.smarttourism.module.showInter;

import ixraro.com.smarttourism.module.entity.GetLabelsBean;

import java.util.List;

public interface GetLabelsInter extends BaceShowInter {
    void getLabels(List<GetLabelsBean> response);
}
