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
 * Request operations. Each one reports its result through the listener passed in rather than a
 * return value. Most parameters are adjacent ints, so the compiler will not catch swapped
 * arguments; order must be matched by position.
 */
public interface UserInter {

    void like(LikeInter listener,
              int userId,
              int targetId,
              int type);

    void getScenicPic(GetScenicPicInter likeInter,
                      int scenicId,
                      int page,
                      int pageSize,
                      int type);



    void getScenicList(CityScenicInter listener,
                       int chosenCity,
                       String cityname,
                       int page,
                       int pageSize,
                       int type);

    /**
     * FootFragment passes type 1 for hot or 2 for newest, with userId 0 and sort 0. Here type
     * comes before page and pageSize, unlike getScenicList.
     */
    void getCityFoot(CityFootInter listener,
                     int userId,
                     int cityId,
                     int type,
                     int page,
                     int pageSize,
                     int sort
                     );

    void sendPhoneCode(SendPhoneCodeInter listener,
                       String phone,
                       int type);//获取验证码

    void login(  LoginInter listener,
                 String phone,
                 String password,
                 int type);     //登录

    void Register(  RegisterInter listener,
                    String phone,
                    String password,
                    String code,
                    int type);//注册

    /**
     * lat and lng are ints, so fractional coordinates cannot be passed as they are.
     */
    void getNearIntelligent(  NearIntelligentInter listener,
                              int userId,
                              int lat,
                              int lng,
                              int page,
                              int pageSize);  //附近智能 搜索

    void followUser(  FollowUserInter listener,
                      int userId,
                      int targetId,
                      int type);//关注

    void updateUserInfo(  UpdateUserInfoInter listener,
                          int userId,
                          String nickname,
                          String avatar,
                          int sex,
                          String birthday,
                          String address,
                          String signature,
                          int type);//修改个人信息


    void getScenicInfo(ScenicInfoInter listener,
                       int userId,
                       int scenicId,
                       int type);//获取景点信息

    void hotScenic(  HotScenicInter listener,
                     int cityId,
                     int type);//获取热门景点

    void keepScenic(  KeepScenicInter listener,
                      int userId,
                      int cityId,
                      int type);//点击收藏按钮

    void getMarinePlay(  MarinePlayInter listener,
                         int cityId,
                         int type);  //邮轮攻略搜索

    void attentuion(  AttentuionInter listener,
                      int userId,
                      int targetId,
                      int type);//关注-取消关注


    /**
     * Reuses CityScenicInter, the same listener type as getScenicList, so one callback
     * implementation can receive both lists.
     */
    void getKeepScenicList(  CityScenicInter listener,
                             int userId,
                             int page,
                             int pageSize,
                             int type);  //获取此人的收藏列表

    /**
     * Ten arguments, with both uid and userId and both page and page_size. keyword is the only
     * String, between page and uid.
     */
    void getQuestionAnswer(  QuestionAnswerInter listener,
                             int type,
                             int cityId,
                             int page,
                             String keyword,
                             int uid,
                             int sortby,
                             int page_size,
                             int userId,
                             int asktype);

    void getAnswerList(  GetAnswerListInter listener,
                         int userId,
                         int page,
                         int pageSize,
                         int type,
                         int questionId);

    void publishQuestion(  PubLishQuestionInter listener,
                           String username,
                           String password,
                           int cityId,
                           String images,
                           String title,
                           int userId,
                           int type);

    /**
     * targetId comes last, after type, unlike followUser and attentuion, where it precedes type.
     */
    void getUserInfo(GetUserInfoInter listener, int userId, int type, int targetId);

    void getCityFootInfo(  CityFootInfoInter listener,
                           int footId,
                           int userId,
                           int type);

    /**
     * Takes footType in addition to type.
     */
    void userLikeFoot(  UserLikeFootInter listener,
                        int userId,
                        int footId,
                        int type,
                        int footType);   //点赞 点赞取消

    void userFootReply(  UserFootReplyInter listener,
                         int userId,
                         int footId,
                         int type,
                         int page);

    void reportFoot(  ReportFootInter listener,
                      int userId,
                      int type,
                      int targetId);

    void delReport(  DelReportInter listener,
                     int userId,
                     int targetId,
                     int type);

    /**
     * Same shape as addAnswer. The last parameter here is ask, where addAnswer has asktype.
     */
    void answerQuestion(  AnswerInter listener,
                          int upper,
                          String content,
                          String images,
                          int user,
                          int ask);

    void forgetPassword(  ForgetPasswordInter listener,
                          String account,
                          String password,
                          String vercode,
                          int type);//忘记密码

    void getQuestionDetail(  QuestionDetailInter listener,
                             int type,
                             int user,
                             int ask);

    void addAnswer(  AddAnswerInter listener,
                     int upper,
                     String content,
                     String images,
                     int user,
                     int asktype);

    /**
     * Same int parameters as getFansList but in a different order: type, userId, otherId, page.
     */
    void getFollowList(  NearIntelligentInter listener,
                         int type,
                         int userId,
                         int otherId,
                         int page);

    /**
     * Order here is page, userId, otherId, type, the reverse ends of getFollowList. Both report to
     * a NearIntelligentInter listener.
     */
    void getFansList(  NearIntelligentInter listener,
                       int page,
                       int userId,
                       int otherId,
                       int type);

    void setBestAnswer(  SetBestAnswer listener,
                         int type,
                         int upper,
                         int user);

    /**
     * asktype is a String here, while other methods take it as an int.
     */
    void sendFootInfo(  SendFootInfoInter listener,
                        int author,
                        int cityId,
                        String content,
                        String imageuser,
                        String asktype,
                        int type);

    /**
     * Unlike most methods, the listener is not the first parameter here.
     */
    void VerificationCode(
            String mobile,
            VercodeInter listener,
            int type);

    /**
     * The listener comes second, after the list parameter length.
     */
    void uploadFile(  List<String> length,
                      UploadInter listener,
                      int type);  //上传图文

    void userAction(
            UserActionInter listener,
            int type,
            int sort,
            String platform,
            String device_id,
            int user_id
    );

    void replyFoot(
            ReplyFootInter listener,
            int type,
            String content,
            int footId,
            int user
    );

    void likeFoot(
            FootLikeInter listener,
            int type,
            int replyId,
            int user_id
    );

    void getLabels(
            GetLabelsInter listener,
            int type
    );//话题搜索


}
