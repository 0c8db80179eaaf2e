/*
 * Receives a ReplyFootBean result; failures arrive through the inherited onFailed.
 */
package ixraro.com.smarttourism.module.showInter;

import ixraro.com.smarttourism.module.entity.ReplyFootBean;

public interface ReplyFootInter extends BaceShowInter {
    void onReplyFoot(ReplyFootBean response);
}
