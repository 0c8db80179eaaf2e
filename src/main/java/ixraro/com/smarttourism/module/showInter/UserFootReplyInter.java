package ixraro.com.smarttourism.module.showInter;

import ixraro.com.smarttourism.module.entity.UserFootReplyBean;

import java.util.List;

/**
 * page is the page of the request that produced these replies.
 */
public interface UserFootReplyInter extends BaceShowInter {
    void   userFootReply(List<UserFootReplyBean> replyBeaanList,int page);
}
