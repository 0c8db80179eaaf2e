package ixraro.com.smarttourism.module.showInter;

import ixraro.com.smarttourism.module.entity.LikeBean;

/**
 * The request code tells which like request answered, matching the one onFailed receives.
 */
public interface LikeInter extends BaceShowInter {
    void onLike(LikeBean response,int requstCode);
}
