package ixraro.com.smarttourism.module.showInter;

import ixraro.com.smarttourism.module.entity.CityFootBean;

import java.util.List;

/**
 * The request code tells which request produced this list, as in onFailed.
 */
public interface CityFootInter extends BaceShowInter{
    void onCityFoot(List<CityFootBean> footList,int requesstCode);
}
