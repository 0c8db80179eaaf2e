package ixraro.com.smarttourism.module.showInter;

import ixraro.com.smarttourism.module.entity.UserFootReplyBean;

import java.util.List;

/**
 * The request code tells which request produced these replies, as in onFailed.
 */
public interface UserFootReplyInter extends BaceShowInter {
    void   userFootReply(List<UserFootReplyBean> replyBeaanList,int requestCode);
}
