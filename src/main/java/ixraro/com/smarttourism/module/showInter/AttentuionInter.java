package ixraro.com.smarttourism.module.showInter;

import ixraro.com.smarttourism.module.entity.AttentuionBean;

public interface AttentuionInter extends BaceShowInter {
    /**
     * Position is the list index the follow result applies to, passed back alongside the response.
     */
    void onAttentuion(AttentuionBean response,int postion);
}
