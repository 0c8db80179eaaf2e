/*
 * Declares the network requests the app can make: sign-in and verification codes, user profiles
 * and follows, scenic spots, city footprints, questions and answers, labels and file uploads. Each
 * method returns void and ends with an int requestCode, so a call gives nothing back directly;
 * FootFragment, for one, gets its page of footprints later through onCityFoot on the CityFootInter
 * it passes in. The listener comes first in all but two methods, and list requests pass page
 * followed by pageSize. Some listener types are shared, such as CityScenicInter by getScenicList
 * and getKeepScenicList.
 */
package ixraro.com.smarttourism.https.inter;

import ixraro.com.smarttourism.module.showInter.AddAnswerInter;
import ixraro.com.smarttourism.module.showInter.AnswerInter;
import ixraro.com.smarttourism.module.showInter.AttentuionInter;
import ixraro.com.smarttourism.module.showInter.CityFootInfoInter;
import ixraro.com.smarttourism.module.showInter.CityFootInter;
import ixraro.com.smarttourism.module.showInter.CityScenicInter;
import ixraro.com.smarttourism.module.showInter.DelReportInter;
import ixraro.com.smarttourism.module.showInter.FollowUserInter;
import ixraro.com.smarttourism.module.showInter.FootLikeInter;
import ixraro.com.smarttourism.module.showInter.ForgetPasswordInter;
import ixraro.com.smarttourism.module.showInter.GetAnswerListInter;
import ixraro.com.smarttourism.module.showInter.GetLabelsInter;
import ixraro.com.smarttourism.module.showInter.GetScenicPicInter;
import ixraro.com.smarttourism.module.showInter.GetUserInfoInter;
import ixraro.com.smarttourism.module.showInter.HotScenicInter;
import ixraro.com.smarttourism.module.showInter.KeepScenicInter;
import ixraro.com.smarttourism.module.showInter.LikeInter;
import ixraro.com.smarttourism.module.showInter.LoginInter;
import ixraro.com.smarttourism.module.showInter.MarinePlayInter;
import ixraro.com.smarttourism.module.showInter.NearIntelligentInter;
import ixraro.com.smarttourism.module.showInter.PubLishQuestionInter;
import ixraro.com.smarttourism.module.showInter.QuestionAnswerInter;
import ixraro.com.smarttourism.module.showInter.QuestionDetailInter;
import ixraro.com.smarttourism.module.showInter.RegisterInter;
import ixraro.com.smarttourism.module.showInter.ReplyFootInter;
import ixraro.com.smarttourism.module.showInter.ReportFootInter;
import ixraro.com.smarttourism.module.showInter.ScenicInfoInter;
import ixraro.com.smarttourism.module.showInter.SendFootInfoInter;
import ixraro.com.smarttourism.module.showInter.SendPhoneCodeInter;
import ixraro.com.smarttourism.module.showInter.SetBestAnswer;
import ixraro.com.smarttourism.module.showInter.UpdateUserInfoInter;
import ixraro.com.smarttourism.module.showInter.UploadInter;
import ixraro.com.smarttourism.module.showInter.UserActionInter;
import ixraro.com.smarttourism.module.showInter.UserFootReplyInter;
import ixraro.com.smarttourism.module.showInter.UserLikeFootInter;
import ixraro.com.smarttourism.module.showInter.VercodeInter;

import java.util.List;

/**
 * A class implementing this must supply every request below; the interface itself holds no
 * constants or state.
 */
public interface UserInter {

    /**
     * Takes an answerId, not a footprint id; likes on footprints go through likeFoot with a
     * FootLikeInter instead.
     */
    void like(LikeInter listener,
              int answerId,
              int userId,
              int requestCode);

    /**
     * Pictures of one scenic spot are fetched page by page, with page and pageSize after scenicId.
     */
    void getScenicPic(GetScenicPicInter listener,
                      int scenicId,
                      int page,
                      int pageSize,
                      int requestCode);



    /**
     * keyword sits between cityId and page, and results go to a CityScenicInter, the same listener
     * type getKeepScenicList uses.
     */
    void getScenicList(CityScenicInter listener,
                       int cityId,
                       String keyword,
                       int page,
                       int pageSize,
                       int requestCode);

    /**
     * FootFragment passes orderType 1 for hot or 2 for newest, with userId 0 and requestCode 0.
     * Here orderType comes before page and pageSize.
     */
    void getCityFoot(CityFootInter listener,
                     int userId,
                     int cityId,
                     int orderType,
                     int page,
                     int pageSize,
                     int requestCode
                     );

    /**
     * Listener first, then phone; VerificationCode also takes a phone but puts it before a
     * VercodeInter listener, so the two calls do not share an argument order.
     */
    void sendPhoneCode(SendPhoneCodeInter listener,
                       String phone,
                       int requestCode);//获取验证码

    /**
     * phone and password are both Strings, so swapping them at a call site still compiles.
     */
    void login(  LoginInter listener,
                 String phone,
                 String password,
                 int requestCode);     //登录

    /**
     * phone, password and code are all Strings and must be kept in this order by hand;
     * forgetPassword takes the same three as phone, code, password.
     */
    void Register(  RegisterInter listener,
                    String phone,
                    String password,
                    String code,
                    int requestCode);//注册

    /**
     * Paged request keyed by both userId and cityId; getFollowList and getFansList report to the
     * same NearIntelligentInter type.
     */
    void getNearIntelligent(  NearIntelligentInter listener,
                              int userId,
                              int cityId,
                              int page,
                              int pageSize,
                              int requestCode);  //附近智能 搜索

    /**
     * Two user ids, userId then targetId, with nothing but their order to tell them apart.
     */
    void followUser(  FollowUserInter listener,
                      int userId,
                      int targetId,
                      int requestCode);//关注

    /**
     * sex is an int while nickname, birthday, address, signature and avatar are all Strings, so
     * those five must be passed in exactly this order.
     */
    void updateUserInfo(  UpdateUserInfoInter listener,
                          int userId,
                          String nickname,
                          String birthday,
                          int sex,
                          String address,
                          String signature,
                          String avatar,
                          int requestCode);//修改个人信息


    /**
     * scenicId comes before userId here, while keepScenic puts userId first.
     */
    void getScenicInfo(ScenicInfoInter listener,
                       int scenicId,
                       int userId,
                       int requestCode);//获取景点信息

    /**
     * Takes only a cityId, with no page or pageSize.
     */
    void hotScenic(  HotScenicInter listener,
                     int cityId,
                     int requestCode);//获取热门景点

    /**
     * userId before scenicId, the reverse of getScenicInfo.
     */
    void keepScenic(  KeepScenicInter listener,
                      int userId,
                      int scenicId,
                      int requestCode);//点击收藏按钮

    /**
     * Like hotScenic, takes only a cityId and no paging values.
     */
    void getMarinePlay(  MarinePlayInter listener,
                         int cityId,
                         int requestCode);  //邮轮攻略搜索

    /**
     * questionId comes before userId, as in getQuestionDetail.
     */
    void attentuion(  AttentuionInter listener,
                      int questionId,
                      int userId,
                      int requestCode);//关注-取消关注


    /**
     * Keyed by userId rather than cityId, yet it reports to CityScenicInter just as getScenicList
     * does.
     */
    void getKeepScenicList(  CityScenicInter listener,
                             int userId,
                             int page,
                             int pageSize,
                             int requestCode);  //获取此人的收藏列表

    /**
     * Ten arguments, with both userId and conditionUserId. keyword is the only String, between
     * orderType and page.
     */
    void getQuestionAnswer(  QuestionAnswerInter listener,
                             int cityId,
                             int userId,
                             int orderType,
                             String keyword,
                             int page,
                             int pageSize,
                             int conditionUserId,
                             int conditionUserType,
                             int requestCode);

    /**
     * questionId, then userId, then the page and pageSize pair.
     */
    void getAnswerList(  GetAnswerListInter listener,
                         int questionId,
                         int userId,
                         int page,
                         int pageSize,
                         int requestCode);

    /**
     * cityId is a String here, unlike the int cityId elsewhere; isPrivate is an int, tags is a
     * String, and userId comes after the content fields, just before requestCode.
     */
    void publishQuestion(  PubLishQuestionInter listener,
                           String title,
                           String content,
                           int isPrivate,
                           String cityId,
                           String tags,
                           int userId,
                           int requestCode);

    /**
     * Two user ids, loginUserId first and userId second, both plain ints.
     */
    void getUserInfo(GetUserInfoInter listener, int loginUserId, int userId, int requestCode);

    /**
     * footId first, then userId, the same order reportFoot and likeFoot use.
     */
    void getCityFootInfo(  CityFootInfoInter listener,
                           int footId,
                           int userId,
                           int requestCode);

    /**
     * userId with page and pageSize; the argument shape matches userFootReply, and only the
     * listener type differs.
     */
    void userLikeFoot(  UserLikeFootInter listener,
                        int userId,
                        int page,
                        int pageSize,
                        int requestCode);   //点赞 点赞取消

    void userFootReply(  UserFootReplyInter listener,
                         int userId,
                         int page,
                         int pageSize,
                         int requestCode);

    /**
     * footId then userId, the same shape as likeFoot.
     */
    void reportFoot(  ReportFootInter listener,
                      int footId,
                      int userId,
                      int requestCode);

    /**
     * Takes a replyId rather than a footId, followed by userId.
     */
    void delReport(  DelReportInter listener,
                     int replyId,
                     int userId,
                     int requestCode);

    /**
     * Same shape as addAnswer.
     */
    void answerQuestion(  AnswerInter listener,
                          int questionId,
                          String content,
                          String images,
                          int userId,
                          int requestCode);

    /**
     * All three inputs are Strings, here in the order phone, code, password, which differs from
     * Register.
     */
    void forgetPassword(  ForgetPasswordInter listener,
                          String phone,
                          String code,
                          String password,
                          int requestCode);//忘记密码

    /**
     * questionId then userId, as in attentuion.
     */
    void getQuestionDetail(  QuestionDetailInter listener,
                             int questionId,
                             int userId,
                             int requestCode);

    /**
     * images is a single String, not a List like the paths uploadFile takes.
     */
    void addAnswer(  AddAnswerInter listener,
                     int questionId,
                     String content,
                     String images,
                     int userId,
                     int requestCode);

    /**
     * userId with page and pageSize, reporting to NearIntelligentInter.
     */
    void getFollowList(  NearIntelligentInter listener,
                         int userId,
                         int page,
                         int pageSize,
                         int requestCode);

    /**
     * Same parameters as getFollowList. Both report to a NearIntelligentInter listener.
     */
    void getFansList(  NearIntelligentInter listener,
                       int userId,
                       int page,
                       int pageSize,
                       int requestCode);

    /**
     * answerId then userId; the listener type SetBestAnswer has no Inter suffix, unlike the other
     * listener types.
     */
    void setBestAnswer(  SetBestAnswer listener,
                         int answerId,
                         int userId,
                         int requestCode);

    /**
     * Three Strings follow cityId, in the order content, picDate, picUrl, and picUrl is a single
     * String.
     */
    void sendFootInfo(  SendFootInfoInter listener,
                        int userId,
                        int cityId,
                        String content,
                        String picDate,
                        String picUrl,
                        int requestCode);

    /**
     * phone comes before the listener here, unlike the other methods apart from uploadFile.
     */
    void VerificationCode(
            String phone,
            VercodeInter listener,
            int requestCode);

    /**
     * The listener comes second, after the list parameter paths.
     */
    void uploadFile(  List<String> paths,
                      UploadInter listener,
                      int requestCode);  //上传图文

    /**
     * lon and lat are Strings, lon first, placed between cityId and requestCode.
     */
    void userAction(
            UserActionInter listener,
            int userId,
            int cityId,
            String lon,
            String lat,
            int requestCode
    );

    /**
     * content sits between footId and userId.
     */
    void replyFoot(
            ReplyFootInter listener,
            int footId,
            String content,
            int userId,
            int requestCode
    );

    /**
     * footId then userId, the same shape as reportFoot.
     */
    void likeFoot(
            FootLikeInter listener,
            int footId,
            int userId,
            int requestCode
    );

    /**
     * No query arguments at all, only the listener and requestCode.
     */
    void getLabels(
            GetLabelsInter listener,
            int requestCode
    );//话题搜索


}
