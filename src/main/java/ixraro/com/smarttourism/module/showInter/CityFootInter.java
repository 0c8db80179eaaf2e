package ixraro.com.smarttourism.module.showInter;

import ixraro.com.smarttourism.module.entity.CityFootBean;

import java.util.List;

/**
 * page is the page of the request that produced this list.
 */
public interface CityFootInter extends BaceShowInter{
    void onCityFoot(List<CityFootBean> footList,int page);
}
