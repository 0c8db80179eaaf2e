/*
 * Receives a list of AnswerItemBean results; failures arrive through the inherited onFailed.
 */
package ixraro.com.smarttourism.module.showInter;

import ixraro.com.smarttourism.module.entity.AnswerItemBean;

import java.util.List;

public interface AnswerInter extends BaceShowInter {

    void onAnswer(List<AnswerItemBean> response);
}
