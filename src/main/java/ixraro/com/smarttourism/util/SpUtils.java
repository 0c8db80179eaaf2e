/*
 * Reads and writes int, String, float and boolean values in the default SharedPreferences of the
 * given context, looking that store up again on every call. Each setter commits synchronously, so
 * the value is on disk when it returns, at the cost of blocking the calling thread.
 */
package ixraro.com.smarttourism.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Values kept in the app's default SharedPreferences.
 */
public class SpUtils {

    private static SharedPreferences sp(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * Returns defValue when the key is absent, but a key stored under another type makes
     * SharedPreferences throw ClassCastException.
     */
    public static int getPrefInt(Context context, String key, int defValue) {
        return sp(context).getInt(key, defValue);
    }

    public static void setPrefInt(Context context, String key, int value) {
        sp(context).edit().putInt(key, value).commit();
    }

    /**
     * defValue may be null, in which case an absent key returns null.
     */
    public static String getPrefString(Context context, String key, String defValue) {
        return sp(context).getString(key, defValue);
    }

    public static void setPrefString(Context context, String key, String value) {
        sp(context).edit().putString(key, value).commit();
    }

    public static float getPrefFloat(Context context, String key, float defValue) {
        return sp(context).getFloat(key, defValue);
    }

    public static void setPrefFloat(Context context, String key, float value) {
        sp(context).edit().putFloat(key, value).commit();
    }

    public static boolean getPrefBoolean(Context context, String key, boolean defValue) {
        return sp(context).getBoolean(key, defValue);
    }

    public static void setPrefBoolean(Context context, String key, boolean value) {
        sp(context).edit().putBoolean(key, value).commit();
    }
}
