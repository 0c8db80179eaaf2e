/*
 * Shows short toasts through one shared Toast built on the application context. The Toast is
 * reused, so a new message replaces the text on screen instead of queuing.
 */
package ixraro.com.smarttourism.util;

import android.widget.Toast;

import ixraro.com.smarttourism.MyApplication;

public class ToastUtil {

    private static Toast mToast = null;

    /**
     * 展示Toast
     *
     * @param msg  展示的文案
     */
    public static void toast(String msg) {
        if (mToast == null) {
            mToast = Toast.makeText(
                    MyApplication.getInstance(), msg,
                    Toast.LENGTH_SHORT);
        } else {
            mToast.setText(msg);
            mToast.setDuration(Toast.LENGTH_SHORT);
        }
        mToast.show();
    }
}
