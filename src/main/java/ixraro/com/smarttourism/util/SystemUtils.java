/*
 * Reports facts about the installed app and the platform, and drives the soft keyboard. The
 * version helpers query PackageManager for this app's own package and fall back to a default when
 * the lookup fails. The keyboard helpers fetch InputMethodManager from the MyApplication singleton
 * on every call.
 */
package ixraro.com.smarttourism.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import ixraro.com.smarttourism.MyApplication;

/**
 * 获取手机基本信息
 *
 */
public class SystemUtils {

    /**
     * 获取应用的versionCode
     *
     * @param context
     * @return
     */
    public static int getAppVersionCode(Context context) {
        int res = 0;
        PackageManager manager = context.getPackageManager();
        try {
            // Flag 0 requests only the basic PackageInfo. If the package is not found, the
            // exception is swallowed and res stays 0.
            PackageInfo info = manager.getPackageInfo(context.getPackageName(),
                    0);
            res = info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
        }
        return res;
    }

    /**
     * 获取应用的versionName
     *
     * @param context
     * @return
     */
    public static String getAppVersionName(Context context) {
        String res = "";
        PackageManager manager = context.getPackageManager();
        try {
            PackageInfo info = manager.getPackageInfo(context.getPackageName(),
                    0);
            // versionName can be null when the manifest declares none, so callers can get null as
            // well as the initial default.
            res = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
        }
        return res;
    }

    /**
     * 获取Android系统的主版本号
     *
     * @return
     */
    public static int getAndroidSDKVersion() {
        int version = 0;
        try {
            // Build.VERSION.SDK is the API level as text, so "19" parses to 19; text that does not
            // parse leaves 0.
            version = Integer.valueOf(Build.VERSION.SDK);
        } catch (NumberFormatException e) {
        }
        return version;
    }


    /**
     * 显示软键盘
     *
     * @param view 用以作为参照物
     */
    public static void showKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) MyApplication.getInstance().getSystemService(
                Context.INPUT_METHOD_SERVICE);
        // With SHOW_FORCED the keyboard stays open until it is hidden explicitly.
        imm.showSoftInput(view, InputMethodManager.SHOW_FORCED);
    }

	/*隐藏软键盘*/

    public static void hiddenInput(EditText editText) {
        InputMethodManager imm = (InputMethodManager) MyApplication.getInstance().getSystemService(
                Context.INPUT_METHOD_SERVICE);
        // The window token comes from editText, so the field must be attached to a window.
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    /**
     * 切换软键盘
     */
    public static void toggleKeyboard() {
        InputMethodManager imm = (InputMethodManager) MyApplication.getInstance().getSystemService(
                Context.INPUT_METHOD_SERVICE);
        // Shows the keyboard with SHOW_FORCED if it is hidden and hides it if it is shown, without
        // needing a view.
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
    }
}
