package ixraro.com.smarttourism.module.showInter;

import ixraro.com.smarttourism.module.entity.UserLikeFootBean;

import java.util.List;

/**
 * page is the page of the request that produced this list.
 */
public interface UserLikeFootInter extends BaceShowInter {
    void userLikeFoot(List<UserLikeFootBean> footBeanList,int page);
}
