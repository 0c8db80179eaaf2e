/*
 * Receives a QuestionDetailBean result; failures arrive through the inherited onFailed callback.
 */
package ixraro.com.smarttourism.module.showInter;

import ixraro.com.smarttourism.module.entity.QuestionDetailBean;

public interface QuestionDetailInter extends BaceShowInter {
    void getQuestionDetail(QuestionDetailBean questionDetailBean);
}
