/*
 * Reads and writes single typed values in a named SharedPreferences file of the MyApplication
 * singleton, with one setter and getter pair for each of boolean, float, int, long and String.
 * Each call opens the file by name in MODE_MULTI_PROCESS, so callers pass the file name every time
 * instead of keeping a SharedPreferences object. Setters commit synchronously and return whether
 * the write reached storage. Getters return the given default when the key is absent.
 */
package ixraro.com.smarttourism.util;

import android.content.Context;
import android.content.SharedPreferences;

import ixraro.com.smarttourism.MyApplication;

/**
 * 操作SharedPreferences工具
 *
 */
public class SharedPreferencesUtil {

    /**
     * @param sharedPreferencesFile SharedPreferences文件名
     * @param key                   保存文件的key
     * @param value                 保存文件的内容
     * @return
     */
    public static boolean setSharedPreferences(
            String sharedPreferencesFile, String key, boolean value) {
        // MODE_MULTI_PROCESS asks the framework to reload the file when another process may have
        // changed it. The mode is deprecated on newer platforms, where cross-process consistency
        // is not guaranteed.
        SharedPreferences sp = MyApplication.getInstance().getSharedPreferences(
                sharedPreferencesFile, Context.MODE_MULTI_PROCESS);
        // commit() writes on the calling thread and returns false if the write fails, so calling
        // this from the main thread blocks on disk I/O.
        return sp.edit().putBoolean(key, value).commit();
    }

    /**
     * @param sharedPreferencesFile
     * @param key
     * @param defaultValue
     * @return
     */
    public static boolean getSharedPreferences(
            String sharedPreferencesFile, String key, boolean defaultValue) {
        SharedPreferences sp = MyApplication.getInstance().getSharedPreferences(
                sharedPreferencesFile, Context.MODE_MULTI_PROCESS);
        // If the key holds a value of another type, getBoolean throws ClassCastException instead
        // of returning the default.
        return sp.getBoolean(key, defaultValue);
    }

    /**
     * @param sharedPreferencesFile SharedPreferences文件名
     * @param key                   保存文件的key
     * @param value                 保存文件的内容
     * @return
     */
    public static boolean setSharedPreferences(
            String sharedPreferencesFile, String key, float value) {
        SharedPreferences sp = MyApplication.getInstance().getSharedPreferences(
                sharedPreferencesFile, Context.MODE_MULTI_PROCESS);
        // A key written here as float must be read back through the float getter.
        return sp.edit().putFloat(key, value).commit();
    }

    /**
     * @param sharedPreferencesFile
     * @param key
     * @param defaultValue
     * @return
     */
    public static float getSharedPreferences(
            String sharedPreferencesFile, String key, float defaultValue) {
        SharedPreferences sp = MyApplication.getInstance().getSharedPreferences(
                sharedPreferencesFile, Context.MODE_MULTI_PROCESS);
        return sp.getFloat(key, defaultValue);
    }

    /**
     * @param sharedPreferencesFile SharedPreferences文件名
     * @param key                   保存文件的key
     * @param value                 保存文件的内容
     * @return
     */
    public static boolean setSharedPreferences(
            String sharedPreferencesFile, String key, int value) {
        SharedPreferences sp = MyApplication.getInstance().getSharedPreferences(
                sharedPreferencesFile, Context.MODE_MULTI_PROCESS);
        // The overload is chosen by the static type of value: a literal 5 comes here as int, while
        // 5L goes to the long setter.
        return sp.edit().putInt(key, value).commit();
    }

    /**
     * @param sharedPreferencesFile
     * @param key
     * @param defaultValue
     * @return
     */
    public static int getSharedPreferences(
            String sharedPreferencesFile, String key, int defaultValue) {
        SharedPreferences sp = MyApplication.getInstance().getSharedPreferences(
                sharedPreferencesFile, Context.MODE_MULTI_PROCESS);
        return sp.getInt(key, defaultValue);
    }

    /**
     * @param sharedPreferencesFile SharedPreferences文件名
     * @param key                   保存文件的key
     * @param value                 保存文件的内容
     * @return
     */
    public static boolean setSharedPreferences(
            String sharedPreferencesFile, String key, long value) {
        SharedPreferences sp = MyApplication.getInstance().getSharedPreferences(
                sharedPreferencesFile, Context.MODE_MULTI_PROCESS);
        // A value stored here must be read with the long getter; reading it with the int getter
        // throws ClassCastException.
        return sp.edit().putLong(key, value).commit();
    }

    /**
     * @param sharedPreferencesFile
     * @param key
     * @param defaultValue
     * @return
     */
    public static long getSharedPreferences(
            String sharedPreferencesFile, String key, long defaultValue) {
        SharedPreferences sp = MyApplication.getInstance().getSharedPreferences(
                sharedPreferencesFile, Context.MODE_MULTI_PROCESS);
        return sp.getLong(key, defaultValue);
    }

    /**
     * @param sharedPreferencesFile SharedPreferences文件名
     * @param key                   保存文件的key
     * @param value                 保存文件的内容
     * @return
     */
    public static boolean setSharedPreferences(
            String sharedPreferencesFile, String key, String value) {
        SharedPreferences sp = MyApplication.getInstance().getSharedPreferences(
                sharedPreferencesFile, Context.MODE_MULTI_PROCESS);
        // putString with a null value works like remove, so later reads return the caller's
        // default.
        return sp.edit().putString(key, value).commit();
    }

    /**
     * @param sharedPreferencesFile
     * @param key
     * @param defaultValue
     * @return
     */
    public static String getSharedPreferences(
            String sharedPreferencesFile, String key, String defaultValue) {
        SharedPreferences sp = MyApplication.getInstance().getSharedPreferences(
                sharedPreferencesFile, Context.MODE_MULTI_PROCESS);
        // Example: after setSharedPreferences(file, key, "abc") this returns "abc"; for a key
        // never set it returns defaultValue.
        return sp.getString(key, defaultValue);
    }
}
