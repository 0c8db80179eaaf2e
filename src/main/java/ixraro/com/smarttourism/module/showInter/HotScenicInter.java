/*
 * Receives a list of HotScenicBean results; failures arrive through the inherited onFailed
 * callback.
 */
package ixraro.com.smarttourism.module.showInter;

import ixraro.com.smarttourism.module.entity.HotScenicBean;

import java.util.List;

public interface HotScenicInter extends BaceShowInter {
    void onHotScenicInter(List<HotScenicBean> hotScenicBeans);
}
