/*
 * Receives a CityFootInfoBean result; failures arrive through the inherited onFailed.
 */
package ixraro.com.smarttourism.module.showInter;

import ixraro.com.smarttourism.module.entity.CityFootInfoBean;

public interface CityFootInfoInter extends BaceShowInter{
    void onCityFootInfo(CityFootInfoBean response);
}
