package ixraro.com.smarttourism.module.showInter;

import ixraro.com.smarttourism.module.entity.LikeBean;

/**
 * answerId is the id of the answer the like request was for.
 */
public interface LikeInter extends BaceShowInter {
    void onLike(LikeBean response,int answerId);
}
