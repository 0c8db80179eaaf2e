/*
 * Receives a list of AnswerListBean results; failures arrive through the inherited onFailed.
 */
package ixraro.com.smarttourism.module.showInter;

import ixraro.com.smarttourism.module.entity.AnswerListBean;

import java.util.List;

public interface GetAnswerListInter extends BaceShowInter {
    void getAnswerList(List<AnswerListBean> response);
}
