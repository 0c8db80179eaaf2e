/*
 * Single entry point that screens use for user, scenic, question and footprint operations.
 * getInstance lazily creates one shared instance and, on every call, shows a toast when no network
 * is available but still returns the instance. Each method passes its arguments unchanged to one
 * UserImpl held behind the UserInter interface, along with the screen's callback interface and a
 * request code that lets one screen tell its replies apart.
 */
package ixraro.com.smarttourism.dispatch;

import ixraro.com.smarttourism.MyApplication;
import ixraro.com.smarttourism.https.impl.UserImpl;
import ixraro.com.smarttourism.https.inter.UserInter;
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
import ixraro.com.smarttourism.util.PhoneUtil;
import ixraro.com.smarttourism.util.ToastUtil;

import java.util.List;

/**
 * 
 *         描述：用户意图
 */
public class UserDispatch {

	private static UserDispatch userDispatch;
	/**
	 * Fixed per instance; since there is only one instance, every caller goes through the same
	 * UserImpl.
	 */
	private UserInter userInter = new UserImpl();

	/**
	 * Needs MyApplication to be created first, since the network check reads its application
	 * context.
	 */
	public static UserDispatch getInstance() {
		if (userDispatch == null) {
			synchronized (UserDispatch.class) {
				if (userDispatch == null) {
					userDispatch = new UserDispatch();
				}
			}
		}

		// Runs on every call, not just the first; the toast is only a warning and does not stop
		// the request the caller makes next.
		if (!PhoneUtil.isNetworkAvailable(MyApplication.getInstance()
				.getApplicationContext())) {
			// 请检查网络
			ToastUtil.toast("网络已断开,请检查网络");
		}
		return userDispatch;
	}

	/**
	 * Private so getInstance is the only way to get an instance.
	 */
	private UserDispatch() {
	}

	/**
	 * 获取海洋牧场
	 **/
	public void getMarinePlay(MarinePlayInter marinePlayInter, int cityID,
			int requestCode) {
		// Like every method here, it does no checking of its own: the callback and request code
		// are handed on with the arguments, so an invalid cityID is left for UserImpl to handle.
		userInter.getMarinePlay(marinePlayInter, cityID, requestCode);
	}

	/**
	 * 获取景点list
	 **/
	public void getScenicList(CityScenicInter cityScenicInter, int cityID,
			String name, int PageIndex, int PageSize, int requestCode) {
		// name, PageIndex and PageSize go through unchanged, so paging rules such as whether the
		// first page is 0 or 1 are decided beyond this class.
		userInter.getScenicList(cityScenicInter, cityID, name, PageIndex,
				PageSize, requestCode);
	}

	/**
	 * 获得周边景点
	 **/
	public void getNearIntelligent(NearIntelligentInter nearIntelligentInter,
			int userID, int cityID, int PageIndex, int PageSize,
			int requestCode) {
		// Shares NearIntelligentInter with getFansList and getFollowList, so a screen implementing
		// it for several of these lists tells the replies apart only by requestCode.
		userInter.getNearIntelligent(nearIntelligentInter, userID, cityID,
				PageIndex, PageSize, requestCode);
	}

	/**
	 * 获取景点信息
	 **/
	public void getScenicInfo(ScenicInfoInter scenicInfoInter, int id,
			int userID, int requestCode) {
		// Takes the scenic id before the user id; both are ints, so swapping them compiles without
		// error.
		userInter.getScenicInfo(scenicInfoInter, id, userID, requestCode);
	}

	/**
	 * 注册/更换手机号
	 * 
	 * @param phoneNumber
	 *            手机号
	 * @param password
	 *            密码
	 * @param authCode
	 *            验证码
	 * @param requestCode
	 *            请求码，用户区分回调
	 */
	public void Register(RegisterInter registerInter, String phoneNumber,
			String password, String authCode, int requestCode) {
		// The password and code pass through as given; this class does no encoding or trimming.
		userInter.Register(registerInter, phoneNumber, password, authCode,
				requestCode);
	}

	/**
	 * 验证码
	 * 
	 * @param phoneNumber
	 *            手机号
	 * @param requestCode
	 *            请求码，用户区分回调
	 */
	public void VerificationCode(String phoneNumber,
			VercodeInter VercodeInter, int requestCode) {
		// Unlike most methods here, the phone number comes before the callback.
		userInter.VerificationCode(phoneNumber, VercodeInter, requestCode);
	}

	/**
	 * 登录
	 * 
	 * @param userName
	 *            用户名
	 * @param password
	 *            密码
	 * @param requestCode
	 *            请求码，用户区分回调
	 */
	public void login(LoginInter loginInter, String userName, String password,
			int requestCode) {
		// Credentials are passed on unchanged; nothing is stored here.
		userInter.login(loginInter, userName, password, requestCode);
	}

	/**
	 * 获得问答列表
	 * 
	 * @param cityID
	 *            : 城市id
	 * @param userID
	 *            : 用户id
	 * @param orderType
	 *            : 1 全部最热 2 全部最新 3 无人回答 4 我提得问题 5 我回答的
	 * @param keyword
	 *            : 搜索的关键词
	 * @param PageIndex
	 *            : 页码
	 * @param PageSize
	 *            : 每页数量
	 * @param conditionUserID
	 *            : 条件用户id
	 * @param conditionUserType
	 *            : 条件用户类型
	 * @param requestCode
	 *            请求码，用于区分回调
	 */
	public void getQuestionAnswer(QuestionAnswerInter questionAnswerInter,
			int cityID, int userID, int orderType, String keyword,
			int PageIndex, int PageSize, int conditionUserID,
			int conditionUserType, int requestCode) {
		// orderType values 1 to 5 match the question-list codes in MyConstant, e.g. ALL_NEW_Q is 2
		// for all newest; keyword and the condition user fields pass through as given.
		userInter.getQuestionAnswer(questionAnswerInter, cityID, userID,
				orderType, keyword, PageIndex, PageSize, conditionUserID,
				conditionUserType, requestCode);
	}

	/**
	 * 获得问题下的回答list
	 * 
	 * @param questionId
	 *            : 问题id
	 * @param userId
	 *            : 用户id
	 * @param PageIndex
	 *            : 页码
	 * @param PageSize
	 *            : 每页数量
	 * @param requestCode
	 *            请求码，用于区分回调
	 */
	public void getAnswerList(GetAnswerListInter getAnswerListInter,
			int questionId, int userId, int PageIndex,
			int PageSize, int requestCode) {
		userInter.getAnswerList(getAnswerListInter, questionId,
				userId, PageIndex, PageSize, requestCode);
	}

	/**
	 * 获得问答详情
	 * 
	 *         Question_id:问答id User_ID:登陆id
	 **/
	public void getQuestionDetail(QuestionDetailInter questionDetailInter,
			int Question_id, int User_ID, int requestCode) {
		userInter.getQuestionDetail(questionDetailInter, Question_id, User_ID,
				requestCode);
	}

	/**
	 * 提问
	 * 
	 * @param title
	 *            :问题
	 * @param content
	 *            :详情
	 * @param isPrivate
	 *            :是否私人问题
	 * @param destination
	 *            :目的地
	 * @param tags
	 *            :标签
	 * @param userID
	 *            :创建人id
	 */
	public void publishQuestion(PubLishQuestionInter pubLishQuestionInter,
			String title, String content, int isPrivate, String destination,
			String tags, int userID, int requestCode) {
		// isPrivate is passed as an int and tags as a single string; neither is converted here.
		userInter.publishQuestion(pubLishQuestionInter, title, content,
				isPrivate, destination, tags, userID, requestCode);
	}

	/**
	 * 回答问题
	 * 
	 * @param questionID
	 *            问题id
	 * @param content
	 *            内容
	 * @param imgList
	 *            图片
	 * @param userID
	 *            回答人id
	 */
	public void answerQuestion(AnswerInter answerInter, int questionID,
			String content, String imgList, int userID, int requestCode) {
		// Takes the same arguments as addAnswer but calls a different UserInter method with a
		// different callback type, so choosing between them decides which reply interface is used.
		userInter.answerQuestion(answerInter, questionID, content, imgList,
				userID, requestCode);
	}

	/**
	 * 关注人或问题
	 */
	public void attentuion(AttentuionInter attentuionInter, int id,
			int userID, int requestCode) {
		// id is a person or a question id per the method doc; this class does not tell them apart.
		userInter.attentuion(attentuionInter, id, userID, requestCode);
	}

	/**
	 * 点赞
	 */
	public void DelReportlike(LikeInter likeInter, int id, int userID,
			int requestionCode) {
		// Sends the same request as like, passing requestionCode as the request code.
		userInter.like(likeInter, id, userID, requestionCode);
	}

	/**
	 * 设置最佳答案
	 */
	public void setBestAnswer(SetBestAnswer setBestAnswer, int id,
			int userID, int requestionCode) {
		// Same id, user and code shape as like; only the UserInter method and callback type
		// differ.
		userInter.setBestAnswer(setBestAnswer, id, userID, requestionCode);
	}

	/**
	 * 获取城市足迹
	 */
	public void getCityFoot(CityFootInter cityFootInter, int userID,
			int Area_Id, int OrderType, int PageIndex, int PageSize,
			int requestCode) {
		// Area_Id and OrderType are forwarded as given; no order codes are defined in this class.
		userInter.getCityFoot(cityFootInter, userID, Area_Id, OrderType,
				PageIndex, PageSize,requestCode);
	}

	/**
	 * 获取城市足迹信息
	 */
	public void getCityFootInfo(CityFootInfoInter cityFootInfoInter,
			int Footmark_ID, int User_ID,int requestCode) {
		userInter.getCityFootInfo(cityFootInfoInter, Footmark_ID, User_ID,requestCode);
	}

	/**
	 * 回复足迹
	 */
	public void replyFoot(ReplyFootInter replyFootInter, int footID,
			String content, int userId, int requestCode) {
		userInter.replyFoot(replyFootInter, footID, content, userId,
				requestCode);
	}

	/**
	 * 点赞足迹
	 */
	public void likeFoot(FootLikeInter footLikeInter, int id, int userId,
			int requestCode) {
		// Footprint likes use their own UserInter method, separate from like and DelReportlike.
		userInter.likeFoot(footLikeInter, id, userId, requestCode);
	}

	/**
	 * 举报足迹
	 */
	public void reportFoot(ReportFootInter reportFootInter, int id,
			int userId, int requestCode) {
		userInter.reportFoot(reportFootInter, id, userId, requestCode);
	}

	/**
	 * 发送足迹信息
	 */
	public void sendFootInfo(SendFootInfoInter sendFootInfoInter,
			int userId, int cityId, String content, String picDate,
			String picUrl, int requestCode) {
		// picDate and picUrl are passed as plain strings, not files; uploadFile is the method here
		// that takes file paths.
		userInter.sendFootInfo(sendFootInfoInter, userId, cityId, content,
				picDate, picUrl, requestCode);
	}

	/**
	 * 上传图片
	 */
	public void uploadFile(List<String> filePath,
			UploadInter uploadInter,int requestCode) {
		// The list of file paths comes first, ahead of the callback.
		userInter.uploadFile(filePath, uploadInter,requestCode);
	}

	/**
	 * 更新用户信息 name,birthday,sex,address,info,pic名字，生日，性别，家乡
	 */
	public void updateUserInfo(UpdateUserInfoInter updateUserInfoInter,
			int ID, String name, String birthday, int sex, String address,
			String info, String pic, int requestCode) {
		// sex is an int and birthday a string; both are forwarded without conversion.
		userInter.updateUserInfo(updateUserInfoInter, ID, name, birthday, sex,
				address, info, pic, requestCode);
	}

	/**
	 * 获取用户信息
	 */
	public void getUserInfo(GetUserInfoInter getUserInfoInter, int loginUserID,
			int userID, int requestCode) {
		userInter.getUserInfo(getUserInfoInter, loginUserID, userID,requestCode);
	}

	/**
	 * 收藏景点
	 * 
	 * @param loginId
	 *            登录用户ID
	 */
	public void keepScenic(KeepScenicInter inter, int loginId, int scenicId,
			int code) {
		// The request code parameter is named code from here on; it plays the same role as
		// requestCode above.
		userInter.keepScenic(inter, loginId, scenicId, code);
	}

	/**
	 * 关注用户
	 * 
	 * @param loginId
	 *            登录用户ID
	 * @param userId
	 *            关注用户的ID
	 */
	public void followUser(FollowUserInter inter, int loginId,
			int userId, int code) {
		userInter.followUser(inter, loginId, userId, code);
	}

	/**
	 * 热门景点接口
	 * 
	 * @param AreaId
	 *            城市ID
	 */
	public void hotScenic(HotScenicInter inter, int AreaId, int code) {
		// Takes only the area id and request code; no paging arguments.
		userInter.hotScenic(inter, AreaId, code);
	}

	/**
	 * 获取收藏景点List
	 * 
	 * @param userID
	 *            用户ID
	 */
	public void getKeepScenicList(CityScenicInter inter, int userID,
			int PageIndex, int PageSize, int code) {
		// Reuses CityScenicInter from getScenicList, so both lists arrive through the same
		// callback type and differ only by request code.
		userInter.getKeepScenicList(inter, userID, PageIndex, PageSize, code);
	}

	/**
	 * 获取粉丝list
	 * 
	 * @param userid
	 *            用户 id
	 */
	public void getFansList(NearIntelligentInter inter, int userid,
			int PageIndex, int PageSize, int code) {
		// Uses NearIntelligentInter like getNearIntelligent and getFollowList.
		userInter.getFansList(inter, userid, PageIndex, PageSize, code);
	}

	/**
	 * 获取关注list
	 * 
	 * @param userid
	 *            用户 id
	 */
	public void getFollowList(NearIntelligentInter inter, int userid,
			int PageIndex, int PageSize, int code) {
		// Differs from getFansList only in the UserInter method it calls.
		userInter.getFollowList(inter, userid, PageIndex, PageSize, code);
	}

	/**
	 * 获取景点详情图片
	 * 
	 * @param scenicID
	 *            景点 id
	 */
	public void getScenicPic(GetScenicPicInter inter, int scenicID, int PageIndex,
			int PageSize, int code) {
		// Paged like the list methods, with scenicID selecting the scenic spot.
		userInter.getScenicPic(inter, scenicID, PageIndex, PageSize, code);
	}

	/**
	 * 获取标签
	 */
	public void getLabels(GetLabelsInter inter, int code) {
		// Needs no id, only the callback and request code.
		userInter.getLabels(inter, code);
	}

	/**
	 * 添加回答
	 * 
	 * @param questionID
	 *            问题id
	 * @param content
	 *            内容
	 * @param imgList
	 *            图片
	 * @param userID
	 *            回答人id
	 */
	public void addAnswer(AddAnswerInter inter, int questionID,
			String content, String imgList, int userID, int code) {
		// See answerQuestion: same arguments, different UserInter method and callback type.
		userInter.addAnswer(inter, questionID, content, imgList, userID,
				code);
	}

	/**
	 * 查询用户点赞足迹列表数据
	 * 
	 * @param userid
	 *            用户id
	 */
	public void userLikeFoot(UserLikeFootInter inter, int userid, int PageIndex,
			int PageSize, int code) {
		userInter.userLikeFoot(inter, userid, PageIndex, PageSize, code);
	}

	/**
	 * 查询足迹回复列表
	 * 
	 * @param userid
	 *            用户id
	 */
	public void userFootReply(UserFootReplyInter inter, int userid,
			int PageIndex, int PageSize, int code) {
		// Same paging shape as userLikeFoot, but calls the reply-list method.
		userInter.userFootReply(inter, userid, PageIndex, PageSize, code);
	}

	/**
	 * 删除某一条问题 （自己的）
	 * 
	 * @param userID
	 *            用户id
	 */
	public void delReport(DelReportInter inter, int ID, int userID, int code) {
		userInter.delReport(inter, ID, userID, code);
	}

	/**
	 * 忘记密码
	 * 
	 * @param phone
	 *            电话
	 * @param validateCode
	 *            验证码
	 * @param password
	 *            密码
	 */
	public void forgetPassword(ForgetPasswordInter inter, String phone,
			String validateCode, String password, int code) {
		// Phone, code and new password pass through as given.
		userInter.forgetPassword(inter, phone, validateCode, password, code);
	}

	/**
	 * 用户操作（定位，进入不同模块）
	 * 
	 * @param userid
	 *            用户id
	 * @param cityid
	 *            城市id
	 * @param longitude
	 *            经度
	 * @param latitude
	 *            维度
	 * @param code
	 */
	public void userAction(UserActionInter inter, int userid, int cityid,
			String longitude, String latitude, int code) {
		// Longitude and latitude are strings and longitude comes first, so numeric coordinates
		// must be converted by the caller.
		userInter.userAction(inter, userid, cityid, longitude, latitude, code);
	}

	/**
	 * 发送手机验证码
	 * 
	 * @param phone
	 * @param code
	 */
	public void sendPhoneCode(SendPhoneCodeInter inter, String phone, int code) {
		// Separate from VerificationCode, which also takes a phone number but calls a different
		// UserInter method and puts the callback second.
		userInter.sendPhoneCode(inter, phone, code);
	}

	/**
	 * 点赞功能
	 * 
	 * @param id
	 *            点赞对象id
	 * @param userID
	 *            当前登录用户id
	 * @param code
	 *            请求码
	 */
	public void like(LikeInter inter, int id, int userID, int code) {
		// Same request as DelReportlike.
		userInter.like(inter, id, userID, code);
	}

}
