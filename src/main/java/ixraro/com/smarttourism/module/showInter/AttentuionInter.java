package ixraro.com.smarttourism.module.showInter;

import ixraro.com.smarttourism.module.entity.AttentuionBean;

public interface AttentuionInter extends BaceShowInter {
    /**
     * The request code of the follow request comes back alongside the response.
     */
    void onAttentuion(AttentuionBean response,int requestCode);
}
