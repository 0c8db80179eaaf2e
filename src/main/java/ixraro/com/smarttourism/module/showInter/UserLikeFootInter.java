package ixraro.com.smarttourism.module.showInter;

import ixraro.com.smarttourism.module.entity.UserLikeFootBean;

import java.util.List;

/**
 * The request code tells which request produced this list, as in onFailed.
 */
public interface UserLikeFootInter extends BaceShowInter {
    void userLikeFoot(List<UserLikeFootBean> footBeanList,int requestCode);
}
