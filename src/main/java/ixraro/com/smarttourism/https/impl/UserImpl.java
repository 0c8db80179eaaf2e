/*
 * Turns each UserInter call into one asynchronous request through Http. The helper form builds an
 * ordered map with the operation name under "method" and the call's fields after it, Http.post
 * sends it to one of the module addresses in UrlInterface, and a CallBackAbst subclass built with
 * the listener and request code receives the answer. Most of those subclasses only override
 * doResponse, pulling the parsed result's body out and passing it to the listener, plus the page
 * or request code where the caller's value is echoed. uploadFile alone uses Http.uploadFile and
 * reads its own answer. The class keeps no state of its own.
 */
package ixraro.com.smarttourism.https.impl;

import ixraro.com.smarttourism.dispatch.CallBackAbst;
import ixraro.com.smarttourism.https.Http;
import ixraro.com.smarttourism.https.UrlInterface;
import ixraro.com.smarttourism.https.inter.UserInter;
import ixraro.com.smarttourism.module.entity.AddAnswerResult;
import ixraro.com.smarttourism.module.entity.AnswerListResult;
import ixraro.com.smarttourism.module.entity.AnswerResult;
import ixraro.com.smarttourism.module.entity.AttentuionResult;
import ixraro.com.smarttourism.module.entity.BestAnswerResult;
import ixraro.com.smarttourism.module.entity.CityFootInfoResult;
import ixraro.com.smarttourism.module.entity.CityFootResult;
import ixraro.com.smarttourism.module.entity.CityScenicResult;
import ixraro.com.smarttourism.module.entity.DelReportResult;
import ixraro.com.smarttourism.module.entity.FollowUserResult;
import ixraro.com.smarttourism.module.entity.FootLikeResult;
import ixraro.com.smarttourism.module.entity.ForgetPasswordResult;
import ixraro.com.smarttourism.module.entity.GetLabelsResult;
import ixraro.com.smarttourism.module.entity.HotScenicResult;
import ixraro.com.smarttourism.module.entity.IntelligentResult;
import ixraro.com.smarttourism.module.entity.KeepScenicResult;
import ixraro.com.smarttourism.module.entity.LikeResult;
import ixraro.com.smarttourism.module.entity.LoginResult;
import ixraro.com.smarttourism.module.entity.MarineResult;
import ixraro.com.smarttourism.module.entity.PublishQuestionResult;
import ixraro.com.smarttourism.module.entity.QuestionAnswerResult;
import ixraro.com.smarttourism.module.entity.QuestionDetailResult;
import ixraro.com.smarttourism.module.entity.RegisterResult;
import ixraro.com.smarttourism.module.entity.ReplyFootResult;
import ixraro.com.smarttourism.module.entity.ReportFootResult;
import ixraro.com.smarttourism.module.entity.ScenicInfoResult;
import ixraro.com.smarttourism.module.entity.ScenicPicResult;
import ixraro.com.smarttourism.module.entity.SendFootInfoResult;
import ixraro.com.smarttourism.module.entity.SendPhoneCodeResult;
import ixraro.com.smarttourism.module.entity.UpdateUserInfoResult;
import ixraro.com.smarttourism.module.entity.UploadBean;
import ixraro.com.smarttourism.module.entity.UploadData;
import ixraro.com.smarttourism.module.entity.UserActionResult;
import ixraro.com.smarttourism.module.entity.UserFootReplyResult;
import ixraro.com.smarttourism.module.entity.UserInfoResult;
import ixraro.com.smarttourism.module.entity.UserLikeFootResult;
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
import ixraro.com.smarttourism.util.GsonUtils;

import com.squareup.okhttp.Response;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Sends each request as one form POST to its module address, with the field "method" naming the
 * operation. The parameter names here say what UserDispatch and the screens really pass at each
 * position; the last int is always the request code.
 */
public class UserImpl implements UserInter {

    /** The form: "method" first, then name/value pairs; null values are left out by Http. */
    private static Map<String, String> form(String method, Object... nameValues) {
        // A LinkedHashMap keeps entries in insertion order, so Http's loop over entrySet writes
        // "method" first and the other fields in the order the caller listed them; a repeated name
        // keeps its first position but takes the later value.
        Map<String, String> params = new LinkedHashMap<String, String>();
        // Put before the pairs, so a pair named "method" would replace the operation name; no call
        // in this class passes one.
        params.put("method", method);
        // Arguments come as name, value, name, value: form("like", "answerId", 5, "userId", 7)
        // runs the loop at i = 0 and 2 and yields method=like, answerId=5, userId=7. An odd count
        // makes nameValues[i + 1] throw ArrayIndexOutOfBoundsException, and an empty list, as
        // getLabels passes, leaves only "method".
        for (int i = 0; i < nameValues.length; i += 2) {
            Object value = nameValues[i + 1];
            // Each name must be a String or the cast throws ClassCastException. Boxed ints become
            // decimal text, 5 turning into "5"; null is kept as null rather than given to
            // String.valueOf, which would yield the text "null", so Http can leave the field out.
            params.put((String) nameValues[i], value == null ? null : String.valueOf(value));
        }
        return params;
    }

    /** The second argument of onLike is the liked answer's id: AnswerAdapter finds the row by it. */
    @Override
    public void like(final LikeInter listener, final int answerId, int userId, int requestCode) {
        // answerId is final because the callback reads it after this method returns; the id handed
        // to onLike comes from this parameter, not from the server's answer.
        Http.post(UrlInterface.QUESTION, form("like", "answerId", answerId, "userId", userId),
                new CallBackAbst<LikeResult>(listener, requestCode) {
                    @Override
                    public void doResponse(LikeResult result) {
                        listener.onLike(result.getBody(), answerId);
                    }
                });
    }

    /**
     * page is final so doResponse can hand the requested page number back with the body; the
     * response itself is not read for it.
     */
    @Override
    public void getScenicPic(final GetScenicPicInter listener, int scenicId, final int page, int pageSize, int requestCode) {
        Http.post(UrlInterface.CITYSCENICLIST, form("getScenicPic", "scenicId", scenicId, "page", page, "pageSize", pageSize),
                new CallBackAbst<ScenicPicResult>(listener, requestCode) {
                    @Override
                    public void doResponse(ScenicPicResult result) {
                        listener.getScenicPic(result.getBody(), page);
                    }
                });
    }

    @Override
    public void getScenicList(final CityScenicInter listener, int cityId, String keyword, final int page, int pageSize, int requestCode) {
        // A null keyword is dropped from the form by Http, so the server then receives no keyword
        // field at all.
        Http.post(UrlInterface.CITYSCENICLIST, form("getScenicList", "cityId", cityId, "keyword", keyword, "page", page, "pageSize", pageSize),
                new CallBackAbst<CityScenicResult>(listener, requestCode) {
                    @Override
                    public void doResponse(CityScenicResult result) {
                        listener.onCityScenic(result.getBody(), page);
                    }
                });
    }

    @Override
    public void getCityFoot(final CityFootInter listener, int userId, int cityId, int orderType, final int page, int pageSize, int requestCode) {
        // Same page echo as getScenicPic, but on the FOOT address; orderType is sent as its number
        // and not checked here.
        Http.post(UrlInterface.FOOT, form("getCityFoot", "userId", userId, "cityId", cityId, "orderType", orderType, "page", page, "pageSize", pageSize),
                new CallBackAbst<CityFootResult>(listener, requestCode) {
                    @Override
                    public void doResponse(CityFootResult result) {
                        listener.onCityFoot(result.getBody(), page);
                    }
                });
    }

    @Override
    public void sendPhoneCode(final SendPhoneCodeInter listener, String phone, int requestCode) {
        // Parses the same SendPhoneCodeResult as VerificationCode, but posts to the USER address
        // and takes the listener first.
        Http.post(UrlInterface.USER, form("sendPhoneCode", "phone", phone),
                new CallBackAbst<SendPhoneCodeResult>(listener, requestCode) {
                    @Override
                    public void doResponse(SendPhoneCodeResult result) {
                        listener.sendPhoneCode(result.getBody());
                    }
                });
    }

    @Override
    public void login(final LoginInter listener, String phone, String password, int requestCode) {
        // phone and password go into the form body exactly as given; nothing here checks or
        // changes them.
        Http.post(UrlInterface.USER, form("login", "phone", phone, "password", password),
                new CallBackAbst<LoginResult>(listener, requestCode) {
                    @Override
                    public void doResponse(LoginResult result) {
                        listener.onLogin(result.getBody());
                    }
                });
    }

    @Override
    public void Register(final RegisterInter listener, String phone, String password, String code, int requestCode) {
        // The method value keeps the capital R of the Java name, so the form carries exactly
        // "Register".
        Http.post(UrlInterface.USER, form("Register", "phone", phone, "password", password, "code", code),
                new CallBackAbst<RegisterResult>(listener, requestCode) {
                    @Override
                    public void doResponse(RegisterResult result) {
                        listener.onRegister(result.getBody());
                    }
                });
    }

    @Override
    public void getNearIntelligent(final NearIntelligentInter listener, int userId, int cityId, final int page, int pageSize, int requestCode) {
        // getFollowList and getFansList share this listener type, result type and callback body,
        // so passing requestCode on to onNearIntelligent is what lets one listener serving all
        // three tell which request answered.
        Http.post(UrlInterface.USER, form("getNearIntelligent", "userId", userId, "cityId", cityId, "page", page, "pageSize", pageSize),
                new CallBackAbst<IntelligentResult>(listener, requestCode) {
                    @Override
                    public void doResponse(IntelligentResult result) {
                        listener.onNearIntelligent(result.getBody(), page, requestCode);
                    }
                });
    }

    @Override
    public void followUser(final FollowUserInter listener, int userId, int targetId, int requestCode) {
        Http.post(UrlInterface.USER, form("followUser", "userId", userId, "targetId", targetId),
                new CallBackAbst<FollowUserResult>(listener, requestCode) {
                    @Override
                    public void doResponse(FollowUserResult result) {
                        listener.getFollowUserInter(result.getBody());
                    }
                });
    }

    @Override
    public void updateUserInfo(final UpdateUserInfoInter listener, int userId, String nickname, String birthday, int sex,
                               String address, String signature, String avatar, int requestCode) {
        // userId and sex are ints and so are always sent, while any of the six String fields left
        // null is dropped from the form.
        Http.post(UrlInterface.USER, form("updateUserInfo", "userId", userId, "nickname", nickname, "birthday", birthday,
                        "sex", sex, "address", address, "signature", signature, "avatar", avatar),
                new CallBackAbst<UpdateUserInfoResult>(listener, requestCode) {
                    @Override
                    public void doResponse(UpdateUserInfoResult result) {
                        listener.onUpdateUserInfo(result.getBody());
                    }
                });
    }

    @Override
    public void getScenicInfo(final ScenicInfoInter listener, int scenicId, int userId, int requestCode) {
        // Scenic details come from the CITYSCENICLIST address, with userId sent alongside the
        // scenic id.
        Http.post(UrlInterface.CITYSCENICLIST, form("getScenicInfo", "scenicId", scenicId, "userId", userId),
                new CallBackAbst<ScenicInfoResult>(listener, requestCode) {
                    @Override
                    public void doResponse(ScenicInfoResult result) {
                        listener.onScenicInfo(result.getBody());
                    }
                });
    }

    @Override
    public void hotScenic(final HotScenicInter listener, int cityId, int requestCode) {
        // Takes only the city and has no paging, so the listener receives the body alone.
        Http.post(UrlInterface.CITYSCENICLIST, form("hotScenic", "cityId", cityId),
                new CallBackAbst<HotScenicResult>(listener, requestCode) {
                    @Override
                    public void doResponse(HotScenicResult result) {
                        listener.onHotScenicInter(result.getBody());
                    }
                });
    }

    @Override
    public void keepScenic(final KeepScenicInter listener, int userId, int scenicId, int requestCode) {
        // Although it concerns a scenic spot, this posts to the USER address, not CITYSCENICLIST.
        Http.post(UrlInterface.USER, form("keepScenic", "userId", userId, "scenicId", scenicId),
                new CallBackAbst<KeepScenicResult>(listener, requestCode) {
                    @Override
                    public void doResponse(KeepScenicResult result) {
                        listener.onKeepScenicInter(result.getBody());
                    }
                });
    }

    @Override
    public void getMarinePlay(final MarinePlayInter listener, int cityId, int requestCode) {
        // The only call in this class that uses the MARINEPLAY address.
        Http.post(UrlInterface.MARINEPLAY, form("getMarinePlay", "cityId", cityId),
                new CallBackAbst<MarineResult>(listener, requestCode) {
                    @Override
                    public void doResponse(MarineResult result) {
                        listener.onMarinePlay(result.getBody());
                    }
                });
    }

    /** Follows or unfollows a question. */
    @Override
    public void attentuion(final AttentuionInter listener, int questionId, int userId, int requestCode) {
        // requestCode is handed to onAttentuion together with the body, so the listener can tell
        // which call answered.
        Http.post(UrlInterface.QUESTION, form("attentuion", "questionId", questionId, "userId", userId),
                new CallBackAbst<AttentuionResult>(listener, requestCode) {
                    @Override
                    public void doResponse(AttentuionResult result) {
                        listener.onAttentuion(result.getBody(), requestCode);
                    }
                });
    }

    @Override
    public void getKeepScenicList(final CityScenicInter listener, int userId, final int page, int pageSize, int requestCode) {
        // Reuses CityScenicInter, CityScenicResult and onCityScenic from getScenicList, so the
        // saved list reaches the listener the same way, though it is fetched from the USER
        // address.
        Http.post(UrlInterface.USER, form("getKeepScenicList", "userId", userId, "page", page, "pageSize", pageSize),
                new CallBackAbst<CityScenicResult>(listener, requestCode) {
                    @Override
                    public void doResponse(CityScenicResult result) {
                        listener.onCityScenic(result.getBody(), page);
                    }
                });
    }

    @Override
    public void getQuestionAnswer(final QuestionAnswerInter listener, int cityId, int userId, int orderType, String keyword,
                                  final int page, int pageSize, int conditionUserId, int conditionUserType, int requestCode) {
        // Nine fields follow "method"; keyword is the only one that can be null and so dropped,
        // while every int field is always sent.
        Http.post(UrlInterface.QUESTION, form("getQuestionAnswer", "cityId", cityId, "userId", userId, "orderType", orderType,
                        "keyword", keyword, "page", page, "pageSize", pageSize,
                        "conditionUserId", conditionUserId, "conditionUserType", conditionUserType),
                new CallBackAbst<QuestionAnswerResult>(listener, requestCode) {
                    @Override
                    public void doResponse(QuestionAnswerResult result) {
                        // Both page and requestCode go back with the body, as in
                        // getNearIntelligent.
                        listener.onQuestionAnswer(result.getBody(), page, requestCode);
                    }
                });
    }

    @Override
    public void getAnswerList(final GetAnswerListInter listener, int questionId, int userId, int page, int pageSize, int requestCode) {
        // Unlike the other paged calls, page is not captured here and the listener receives only
        // the body.
        Http.post(UrlInterface.QUESTION, form("getAnswerList", "questionId", questionId, "userId", userId, "page", page, "pageSize", pageSize),
                new CallBackAbst<AnswerListResult>(listener, requestCode) {
                    @Override
                    public void doResponse(AnswerListResult result) {
                        listener.getAnswerList(result.getBody());
                    }
                });
    }

    /** cityId is the destination city's id as text; tags the chosen label ids, e.g. "1,3,". */
    @Override
    public void publishQuestion(final PubLishQuestionInter listener, String title, String content, int isPrivate,
                                String cityId, String tags, int userId, int requestCode) {
        // isPrivate and userId are always sent; title, content, cityId and tags are left out of
        // the form when null.
        Http.post(UrlInterface.QUESTION, form("publishQuestion", "title", title, "content", content, "isPrivate", isPrivate,
                        "cityId", cityId, "tags", tags, "userId", userId),
                new CallBackAbst<PublishQuestionResult>(listener, requestCode) {
                    @Override
                    public void doResponse(PublishQuestionResult result) {
                        listener.onPublish(result.getBody());
                    }
                });
    }

    @Override
    public void getUserInfo(final GetUserInfoInter listener, int loginUserId, int userId, int requestCode) {
        // loginUserId and userId travel as two separate fields, both always present since they are
        // ints.
        Http.post(UrlInterface.USER, form("getUserInfo", "loginUserId", loginUserId, "userId", userId),
                new CallBackAbst<UserInfoResult>(listener, requestCode) {
                    @Override
                    public void doResponse(UserInfoResult result) {
                        listener.onGetUserInfoInter(result.getBody());
                    }
                });
    }

    @Override
    public void getCityFootInfo(final CityFootInfoInter listener, int footId, int userId, int requestCode) {
        // footId picks the footprint; userId is sent with it on the FOOT address.
        Http.post(UrlInterface.FOOT, form("getCityFootInfo", "footId", footId, "userId", userId),
                new CallBackAbst<CityFootInfoResult>(listener, requestCode) {
                    @Override
                    public void doResponse(CityFootInfoResult result) {
                        listener.onCityFootInfo(result.getBody());
                    }
                });
    }

    @Override
    public void userLikeFoot(final UserLikeFootInter listener, int userId, final int page, int pageSize, int requestCode) {
        // Paged like getCityFoot, with page echoed to userLikeFoot beside the body.
        Http.post(UrlInterface.FOOT, form("userLikeFoot", "userId", userId, "page", page, "pageSize", pageSize),
                new CallBackAbst<UserLikeFootResult>(listener, requestCode) {
                    @Override
                    public void doResponse(UserLikeFootResult result) {
                        listener.userLikeFoot(result.getBody(), page);
                    }
                });
    }

    @Override
    public void userFootReply(final UserFootReplyInter listener, int userId, final int page, int pageSize, int requestCode) {
        // Same shape as userLikeFoot, differing only in method name, result type and listener
        // call.
        Http.post(UrlInterface.FOOT, form("userFootReply", "userId", userId, "page", page, "pageSize", pageSize),
                new CallBackAbst<UserFootReplyResult>(listener, requestCode) {
                    @Override
                    public void doResponse(UserFootReplyResult result) {
                        listener.userFootReply(result.getBody(), page);
                    }
                });
    }

    /** Deletes the footprint when userId is its author, reports it otherwise. */
    @Override
    public void reportFoot(final ReportFootInter listener, int footId, int userId, int requestCode) {
        // Both outcomes come back as one ReportFootResult; this method does not tell them apart.
        Http.post(UrlInterface.FOOT, form("reportFoot", "footId", footId, "userId", userId),
                new CallBackAbst<ReportFootResult>(listener, requestCode) {
                    @Override
                    public void doResponse(ReportFootResult result) {
                        listener.onReportFoot(result.getBody());
                    }
                });
    }

    /** Deletes one of userId's own footprint replies. */
    @Override
    public void delReport(final DelReportInter listener, int replyId, int userId, int requestCode) {
        // replyId, not a footprint id, picks what is removed; userId is sent with it.
        Http.post(UrlInterface.FOOT, form("delReport", "replyId", replyId, "userId", userId),
                new CallBackAbst<DelReportResult>(listener, requestCode) {
                    @Override
                    public void doResponse(DelReportResult result) {
                        listener.delReport(result.getBody());
                    }
                });
    }

    /** The server answers the question's answers under "data". */
    @Override
    public void answerQuestion(final AnswerInter listener, int questionId, String content, String images, int userId, int requestCode) {
        // content and images may be null and are then dropped; addAnswer sends the same fields
        // under another method name.
        Http.post(UrlInterface.QUESTION, form("answerQuestion", "questionId", questionId, "content", content, "images", images, "userId", userId),
                new CallBackAbst<AnswerResult>(listener, requestCode) {
                    @Override
                    public void doResponse(AnswerResult result) {
                        // Reads getData rather than getBody, unlike every other callback in this
                        // class.
                        listener.onAnswer(result.getData());
                    }
                });
    }

    @Override
    public void forgetPassword(final ForgetPasswordInter listener, String phone, String code, String password, int requestCode) {
        // Fields go phone, code, password, while Register sends phone, password, code; that only
        // changes their order in the body.
        Http.post(UrlInterface.USER, form("forgetPassword", "phone", phone, "code", code, "password", password),
                new CallBackAbst<ForgetPasswordResult>(listener, requestCode) {
                    @Override
                    public void doResponse(ForgetPasswordResult result) {
                        listener.forgetPassword(result.getBody());
                    }
                });
    }

    @Override
    public void getQuestionDetail(final QuestionDetailInter listener, int questionId, int userId, int requestCode) {
        // questionId picks the question and userId is sent with it; the listener receives just the
        // body.
        Http.post(UrlInterface.QUESTION, form("getQuestionDetail", "questionId", questionId, "userId", userId),
                new CallBackAbst<QuestionDetailResult>(listener, requestCode) {
                    @Override
                    public void doResponse(QuestionDetailResult result) {
                        listener.getQuestionDetail(result.getBody());
                    }
                });
    }

    @Override
    public void addAnswer(final AddAnswerInter listener, int questionId, String content, String images, int userId, int requestCode) {
        // Same fields as answerQuestion, but method "addAnswer", an AddAnswerResult, and the
        // listener gets getBody().
        Http.post(UrlInterface.QUESTION, form("addAnswer", "questionId", questionId, "content", content, "images", images, "userId", userId),
                new CallBackAbst<AddAnswerResult>(listener, requestCode) {
                    @Override
                    public void doResponse(AddAnswerResult result) {
                        listener.addAnswer(result.getBody());
                    }
                });
    }

    @Override
    public void getFollowList(final NearIntelligentInter listener, int userId, final int page, int pageSize, int requestCode) {
        // Same listener, result and callback as getNearIntelligent; requestCode is passed on for
        // the same reason.
        Http.post(UrlInterface.USER, form("getFollowList", "userId", userId, "page", page, "pageSize", pageSize),
                new CallBackAbst<IntelligentResult>(listener, requestCode) {
                    @Override
                    public void doResponse(IntelligentResult result) {
                        listener.onNearIntelligent(result.getBody(), page, requestCode);
                    }
                });
    }

    @Override
    public void getFansList(final NearIntelligentInter listener, int userId, final int page, int pageSize, int requestCode) {
        // Differs from getFollowList only in the method name sent.
        Http.post(UrlInterface.USER, form("getFansList", "userId", userId, "page", page, "pageSize", pageSize),
                new CallBackAbst<IntelligentResult>(listener, requestCode) {
                    @Override
                    public void doResponse(IntelligentResult result) {
                        listener.onNearIntelligent(result.getBody(), page, requestCode);
                    }
                });
    }

    @Override
    public void setBestAnswer(final SetBestAnswer listener, int answerId, int userId, int requestCode) {
        // answerId picks the answer to mark; userId is sent alongside.
        Http.post(UrlInterface.QUESTION, form("setBestAnswer", "answerId", answerId, "userId", userId),
                new CallBackAbst<BestAnswerResult>(listener, requestCode) {
                    @Override
                    public void doResponse(BestAnswerResult result) {
                        listener.onSet(result.getBody());
                    }
                });
    }

    /** picDate is the photo's time, picUrl the uploaded picture's address. */
    @Override
    public void sendFootInfo(final SendFootInfoInter listener, int userId, int cityId, String content, String picDate,
                             String picUrl, int requestCode) {
        // picDate and picUrl are plain strings passed on unchanged; either is left out of the form
        // when null, while userId and cityId are always sent.
        Http.post(UrlInterface.FOOT, form("sendFootInfo", "userId", userId, "cityId", cityId, "content", content,
                        "picDate", picDate, "picUrl", picUrl),
                new CallBackAbst<SendFootInfoResult>(listener, requestCode) {
                    @Override
                    public void doResponse(SendFootInfoResult result) {
                        listener.onSendFootInfo(result.getBody());
                    }
                });
    }

    @Override
    public void VerificationCode(String phone, final VercodeInter listener, int requestCode) {
        // Takes phone before the listener, unlike most methods here, and posts to VERIFICATIONCODE
        // while parsing the same SendPhoneCodeResult as sendPhoneCode.
        Http.post(UrlInterface.VERIFICATIONCODE, form("VerificationCode", "phone", phone),
                new CallBackAbst<SendPhoneCodeResult>(listener, requestCode) {
                    @Override
                    public void doResponse(SendPhoneCodeResult result) {
                        listener.VerificationCode(result.getBody());
                    }
                });
    }

    /**
     * The upload address answers a plain JSON array of {pictureUrl, msg}, not the head/body
     * envelope, so a 200 answer is read here; every other outcome goes through CallBackAbst.
     */
    @Override
    public void uploadFile(List<String> paths, final UploadInter listener, int requestCode) {
        // Goes through Http.uploadFile as multipart parts each named "file", not through form, so
        // no "method" field is sent.
        Http.uploadFile(paths, UrlInterface.UPLOADFILE, new CallBackAbst<UploadBean>(listener, requestCode) {
            @Override
            public void onResponse(Response response) throws IOException {
                // Only exactly 200 is read here; any other code, other 2xx ones included, goes to
                // CallBackAbst's own onResponse and nothing below runs.
                if (response.code() != 200) {
                    super.onResponse(response);
                    return;
                }
                // The body is read and parsed on the thread OkHttp calls onResponse on, before
                // anything is handed to the listener.
                final UploadBean bean = new UploadBean();
                // string() reads the whole body at once; the parsed list is wrapped in a fresh
                // UploadBean as its res_data.
                bean.setRes_data(GsonUtils.jsonToArrayList(response.body().string(), UploadData.class));
                // handle, inherited from CallBackAbst, is given doResponse to run, so the listener
                // is not called directly from the OkHttp worker thread that read the body.
                handle.post(new Runnable() {
                    @Override
                    public void run() {
                        doResponse(bean);
                    }
                });
            }

            @Override
            public void doResponse(UploadBean bean) {
                // requestCode goes to onUpload with the bean, so a screen that starts more than
                // one upload can match each answer.
                listener.onUpload(bean, requestCode);
            }
        });
    }

    /** Records where the user is: city, longitude, latitude. */
    @Override
    public void userAction(final UserActionInter listener, int userId, int cityId, String lon, String lat, int requestCode) {
        // lon and lat stay strings as the caller formatted them and are dropped from the form if
        // null.
        Http.post(UrlInterface.USER, form("userAction", "userId", userId, "cityId", cityId, "lon", lon, "lat", lat),
                new CallBackAbst<UserActionResult>(listener, requestCode) {
                    @Override
                    public void doResponse(UserActionResult result) {
                        listener.userAction(result.getBody());
                    }
                });
    }

    @Override
    public void replyFoot(final ReplyFootInter listener, int footId, String content, int userId, int requestCode) {
        // content is dropped if null; footId and userId are always sent.
        Http.post(UrlInterface.FOOT, form("replyFoot", "footId", footId, "content", content, "userId", userId),
                new CallBackAbst<ReplyFootResult>(listener, requestCode) {
                    @Override
                    public void doResponse(ReplyFootResult result) {
                        listener.onReplyFoot(result.getBody());
                    }
                });
    }

    /** Likes the footprint, or takes the like back. */
    @Override
    public void likeFoot(final FootLikeInter listener, int footId, int userId, int requestCode) {
        // One method serves both directions; nothing here chooses between them, and the listener
        // receives only the body.
        Http.post(UrlInterface.FOOT, form("likeFoot", "footId", footId, "userId", userId),
                new CallBackAbst<FootLikeResult>(listener, requestCode) {
                    @Override
                    public void doResponse(FootLikeResult result) {
                        listener.onFootLike(result.getBody());
                    }
                });
    }

    @Override
    public void getLabels(final GetLabelsInter listener, int requestCode) {
        // No pairs follow the name, so the form holds only "method" and no ids are sent.
        Http.post(UrlInterface.QUESTION, form("getLabels"),
                new CallBackAbst<GetLabelsResult>(listener, requestCode) {
                    @Override
                    public void doResponse(GetLabelsResult result) {
                        listener.getLabels(result.getBody());
                    }
                });
    }
}
