package ixraro.com.smarttourism.util;

import android.util.Log;

/** Log calls of the app, in one place. */
public class LogUtil {
    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
