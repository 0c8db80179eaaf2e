/*
 * Receives an AddAnswerBean result; failures arrive through the inherited onFailed.
 */
package ixraro.com.smarttourism.module.showInter;

import ixraro.com.smarttourism.module.entity.AddAnswerBean;

public interface AddAnswerInter extends BaceShowInter {
    void addAnswer(AddAnswerBean addAnswerBean);
}
