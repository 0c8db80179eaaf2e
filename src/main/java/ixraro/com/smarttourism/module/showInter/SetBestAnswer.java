/*
 * Receives a BestAnswerBean result; failures arrive through the inherited onFailed.
 */
package ixraro.com.smarttourism.module.showInter;

import ixraro.com.smarttourism.module.entity.BestAnswerBean;

public interface SetBestAnswer extends BaceShowInter {
    void onSet(BestAnswerBean response);
}
