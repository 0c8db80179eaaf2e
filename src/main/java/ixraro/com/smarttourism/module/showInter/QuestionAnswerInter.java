package ixraro.com.smarttourism.module.showInter;

import ixraro.com.smarttourism.module.entity.QuestionAnswerItemBean;

import java.util.List;

/**
 * page is the page of the request that produced the items; the request code identifies the call.
 */
public interface QuestionAnswerInter extends BaceShowInter {
    void onQuestionAnswer(List<QuestionAnswerItemBean> dataList,
                          int page,int requestCode);

}
