/*
 * Holds the push intent action name and the integer codes 1 to 8 for question list kinds; codes 1
 * to 5 match the orderType values documented in getQuestionAnswer.
 */
package ixraro.com.smarttourism.constant;

public class MyConstant {
    public static final String PUSH_ACTION_INTENT_RECEIVER = "com.ixraro.tg.push.notify";
    //全部热门问题
    public static final int ALL_HOT_Q=1;
    //全部最新问题
    public static final int ALL_NEW_Q=2;
    //无人回答问题
    public static final int ALL_NoAn_Q=3;
    //我的问题
    public static final int MY_Q=4;
    //我的回答
    public static final int MY_A=5;
    //我关注的问题
    public static final int MY_CARE_Q=6;
    //喜欢的答案
    public static final int MY_LIKE_AN=7;
    //我的搜索问题
    public static final int MY_Search_q=8;

}
