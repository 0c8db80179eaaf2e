/*
 * Receives a FootLikeBean result; failures arrive through the inherited onFailed.
 */
package ixraro.com.smarttourism.module.showInter;

import ixraro.com.smarttourism.module.entity.FootLikeBean;

public interface FootLikeInter extends BaceShowInter {
    void onFootLike(FootLikeBean response);
}
