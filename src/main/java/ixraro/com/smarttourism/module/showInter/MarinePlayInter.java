/*
 * Receives a list of MarineBean results; failures arrive through the inherited onFailed.
 */
package ixraro.com.smarttourism.module.showInter;

import ixraro.com.smarttourism.module.entity.MarineBean;

import java.util.List;

public interface MarinePlayInter extends BaceShowInter {
    void onMarinePlay(List<MarineBean>marineList);
}
