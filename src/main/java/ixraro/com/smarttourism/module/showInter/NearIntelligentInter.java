package ixraro.com.smarttourism.module.showInter;

import ixraro.com.smarttourism.module.entity.IntelligentBean;

import java.util.List;

/**
 * page is the page of the request that produced the list; the request code identifies the call.
 */
public interface NearIntelligentInter extends BaceShowInter {
    void onNearIntelligent(List<IntelligentBean> nearbylist,int page,int requestCode);
}
