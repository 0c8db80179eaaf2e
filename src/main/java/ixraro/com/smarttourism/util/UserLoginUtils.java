package ixraro.com.smarttourism.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import ixraro.com.smarttourism.module.activity.LoginActivity;

/**
 * 检测是否登陆
 *
 */
public class UserLoginUtils {

    // id不为0即已登录
    public static boolean islogint(int id) {
        // Negative ids also count as logged in; only 0 means logged out.
        return id != 0;
    }

    /**
     * @param context
     */
    public static void toLogin(final Context context) {
        // context must be an Activity, because AlertDialog needs a window. The dialog is not
        // cancelable, so only the two buttons close it, not Back or an outside tap.
        new AlertDialog.Builder(context)
                .setTitle("登录之后才可使用")
                .setMessage("跳转到登录界面")
                .setPositiveButton("是", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        context.startActivity(new Intent(context, LoginActivity.class));
                    }
                })
                .setNegativeButton("否", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                }).setCancelable(false).show();
    }
}
