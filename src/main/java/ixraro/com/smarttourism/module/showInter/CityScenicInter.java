package ixraro.com.smarttourism.module.showInter;

import ixraro.com.smarttourism.module.entity.CityScenicBean;

import java.util.List;

/**
 * The request code tells which request produced this list, as in onFailed.
 */
public interface CityScenicInter extends BaceShowInter {
    void onCityScenic(List<CityScenicBean> scenicList,int requstCode);
}
