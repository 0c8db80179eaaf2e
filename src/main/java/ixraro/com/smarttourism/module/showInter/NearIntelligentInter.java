package ixraro.com.smarttourism.module.showInter;

import ixraro.com.smarttourism.module.entity.IntelligentBean;

import java.util.List;

/**
 * Total count sits beside the page list; the request code identifies the call.
 */
public interface NearIntelligentInter extends BaceShowInter {
    void onNearIntelligent(List<IntelligentBean> nearbylist,int totalCount,int requestCode);
}
