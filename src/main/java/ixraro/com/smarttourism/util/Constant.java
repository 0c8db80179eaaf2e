/*
 * Holds the app's shared constants: preference file and key names, cache keys, storage paths under
 * external storage, file names, one day in milliseconds, and small integer codes for network
 * results, GPS signal levels and weather icons.
 */
package ixraro.com.smarttourism.util;

import android.os.Environment;

public class Constant {


    /**
     * SP保存文件名
     **/
    public static final String SP_FileName_User = "SP_FileName_User";

    // SharedPreferences保存Key 用户电话号
    public static final String SP_UserPhone = "SP_UserPhone";
    public final static String DEBUG_TAG = "debug";

    // SharedPreferences保存Key 是否展示引导页
    public static final String SP_GuidePage = "SP_GuidePage";
    // ACache 保存登录后的返回result
    public static final String ACache_Key_LoginResult = "Cache_Key_LoginResult";

    // ACache 保存推送设置
    public static final String ACache_Key_Push_Setting = "ACache_Key_Push_Setting";

    public final static String DATA_DIR = "/Hoolai/teamun";
    // 数据保存的根目录
    public final static String BASE_DATA_DIR = Environment
            .getExternalStorageDirectory().toString() + DATA_DIR;
    public static final String PATH_IMAGE_DIR = BASE_DATA_DIR + "/images";
    public static final String PATH_EXERCISE_PHOTO_DIR = PATH_IMAGE_DIR
            + "/ExercisePhoto";
    public static final String PATH_DOWNLOAD_DIR = PATH_IMAGE_DIR
            + "/Download";
    /**
     * Example: with a storage root of /sdcard, this is /sdcard, then DATA_DIR, then
     * /images/screenshot.png.
     */
    public static final String PATH_SCREENSHOT = PATH_IMAGE_DIR
            + "/screenshot.png";
    public final static int NET_SUCCESS = 1;
    public final static int NET_failure = -1;
    public final static String FILE_AVATAR = "avatar.png";
    public final static String FILE_TEMP = "temp.png";
    public final static String FILE_POSTER = "poster.png";
    public final static String FILE_SCREENSHOT = "screenshot.png";

    /**
     * 24 * 60 * 60 * 1000 = 86,400,000. It is computed in int arithmetic, fits below the int
     * maximum, and is then widened to long.
     */
    public final static long ONE_DAY_MILLIS = 24 * 60 * 60 * 1000;

    //gps
    public final static int GPS_NONE = 1;//无信号
    public final static int GPS_WEAK = 2;//弱
    public final static int GPS_NORMAL = 3;//一般
    public final static int GPS_STRONG = 4;//强

    //气象图标
    public final static int WEATHER_SUNNY = 1;//太阳号
    public final static int WEATHER_RAINY = 2;//雨号
    public final static int WEATHER_SNOWY = 3;//雪花号
    public final static int WEATHER_CLOUDY_LIGHT = 4;//多云号图
    public final static int WEATHER_CLOUDY_DARK = 5;//多云号图 夜晚图标
}
