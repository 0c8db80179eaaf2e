/*
 * Receives a PublishQuestionBean result; failures arrive through the inherited onFailed callback.
 */
package ixraro.com.smarttourism.module.showInter;

import ixraro.com.smarttourism.module.entity.PublishQuestionBean;

public interface PubLishQuestionInter extends  BaceShowInter {
    void onPublish(PublishQuestionBean response);

}
