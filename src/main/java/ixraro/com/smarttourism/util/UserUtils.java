/*
 * Reads and writes the login session cached in MyApplication.aCache under the login-result key,
 * and the user's phone number kept in a SharedPreferences file. Session reads go through
 * getSessionResult, which casts the cached object to LoginBean.
 */
package ixraro.com.smarttourism.util;

import android.text.TextUtils;

import ixraro.com.smarttourism.MyApplication;
import ixraro.com.smarttourism.module.entity.LoginBean;

public class UserUtils {
    /**
     * 获取用户id
     *
     * @return 为0代表未登陆
     */
    public static int getUserId() {
        LoginBean sessionResult = getSessionResult();
        int uid = 0;
        if (sessionResult != null) {
            try {
                // The id is stored as text: "42" gives 42, while "abc", a null id or no cached
                // session leaves 0, the not-logged-in value.
                uid = Integer.valueOf(sessionResult.getUserID());
            } catch (NumberFormatException e) {
            }
        }
        return uid;
    }

    /**
     * 获取SessionId
     *
     * @return
     */
    public static String getSessionId() {
        LoginBean sessionResult = getSessionResult();
        if (sessionResult != null && !TextUtils.isEmpty(sessionResult.getUserID())) {
        }
        return "";
    }

    private static LoginBean getSessionResult() {
        // Throws ClassCastException if the key holds an object that is not a LoginBean.
        return (LoginBean) MyApplication.aCache
                .getAsObject(Constant.ACache_Key_LoginResult);
    }

    /**
     * 获取用户电话号
     */

    public static String getUserPhone() {
        return SharedPreferencesUtil.getSharedPreferences(Constant.SP_FileName_User,
                Constant.SP_UserPhone, "");
    }

    /**
     * 保存用户电话号
     */
    public static void saveUserPhone(String phoneNumber) {
        SharedPreferencesUtil.setSharedPreferences(Constant.SP_FileName_User,
                Constant.SP_UserPhone, phoneNumber);
    }

    /**
     * 退出登录
     */
    public static void quitLogin() {
        // 把登录的数据置空
        SessionResult sessionResult = new SessionResult();
        sessionResult.setSession_id("");
        sessionResult.setUser_id(0);
        MyApplication.aCache.put(Constant.ACache_Key_LoginResult, sessionResult);
        // This overwrites the SessionResult stored just above with an empty LoginBean, so later
        // reads see the LoginBean.
        saveLoginSession(new LoginBean());
        setPushTagsAndAlias();
    }

    /**
     * 保存登录后的用户信息
     *
     * @param loginBean 登陆信息
     */
    public static void saveLoginSession(LoginBean loginBean) {
        if (loginBean != null) {
            MyApplication.aCache.put(Constant.ACache_Key_LoginResult, loginBean);
        } else {
            // A null argument is replaced by a new, empty LoginBean rather than being stored as
            // null.
            MyApplication.aCache.put(Constant.ACache_Key_LoginResult, new LoginBean());
        }
    }

    public static void setPushTagsAndAlias() {
        getSessionResult();
    }


}
