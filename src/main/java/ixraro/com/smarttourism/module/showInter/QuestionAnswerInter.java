package ixraro.com.smarttourism.module.showInter;

import ixraro.com.smarttourism.module.entity.QuestionAnswerItemBean;

import java.util.List;

/**
 * Total sits beside the page of items; the request code identifies the call.
 */
public interface QuestionAnswerInter extends BaceShowInter {
    void onQuestionAnswer(List<QuestionAnswerItemBean> dataList,
                          int total,int requestCode);

}
