package ixraro.com.smarttourism.module.showInter;

import ixraro.com.smarttourism.module.entity.CityScenicBean;

import java.util.List;

/**
 * page is the page of the request that produced this list.
 */
public interface CityScenicInter extends BaceShowInter {
    void onCityScenic(List<CityScenicBean> scenicList,int page);
}
