/*
 * On logout, clears the signed-in user's stored profile. Each profile string preference is set to
 * null and the user id and city id are set to 0, all through SpUtils with the application context.
 */
package ixraro.com.smarttourism.util;

import ixraro.com.smarttourism.MyApplication;

public class MyUserUtils {

    /**
     * 退出登录
     *
     * @return void
     * @Title: quitLogin
     */
    public static void quitLogin() {
        // Each write gets the application context from the MyApplication singleton, so quitLogin
        // needs no Activity but does need the application instance to exist.
        SpUtils.setPrefString(MyApplication.getInstance().getApplicationContext(), "mysig", null);
        SpUtils.setPrefString(MyApplication.getInstance().getApplicationContext(), "mynickname", null);
        SpUtils.setPrefString(MyApplication.getInstance().getApplicationContext(), "myaddr", null);
        SpUtils.setPrefString(MyApplication.getInstance().getApplicationContext(), "myiconurl", null);
        SpUtils.setPrefString(MyApplication.getInstance().getApplicationContext(), "myage", null);
        SpUtils.setPrefString(MyApplication.getInstance().getApplicationContext(), "mybir", null);
        SpUtils.setPrefString(MyApplication.getInstance().getApplicationContext(), "myfansnum", null);
        SpUtils.setPrefString(MyApplication.getInstance().getApplicationContext(), "myfollownum", null);
        SpUtils.setPrefString(MyApplication.getInstance().getApplicationContext(), "myfootnum", null);
        SpUtils.setPrefString(MyApplication.getInstance().getApplicationContext(), "mysex", null);
        // An id of 0 is the value UserLoginUtils.islogint treats as not logged in.
        SpUtils.setPrefInt(MyApplication.getInstance().getApplicationContext(), "myuserid", 0);
        SpUtils.setPrefInt(MyApplication.getInstance().getApplicationContext(), "mycityid", 0);
    }

    public static void changeUserInfo() {

    }
}
