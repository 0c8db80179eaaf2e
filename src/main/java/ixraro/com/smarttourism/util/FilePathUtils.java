package ixraro.com.smarttourism.util;

import android.os.Environment;

import ixraro.com.smarttourism.MyApplication;

import java.io.File;

/**
 * Where the app keeps its own files on external storage (the app's external files folder).
 */
public class FilePathUtils {

    /** Folder of the compressed pictures. */
    public static String getPictrueBasePath() {
        return MyApplication.getInstance().getExternalFilesDir(Environment.DIRECTORY_PICTURES).getPath();
    }

    /** Path of the picture called name in the picture folder. */
    public static String getPictruePath(String name) {
        return new File(getPictrueBasePath(), name).getPath();
    }

    /** File path the downloaded update APK is written to; its folder exists. */
    public static String getSaveDownloadAPK() {
        File dir = MyApplication.getInstance().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        dir.mkdirs();
        return new File(dir, "smarttourism.apk").getPath();
    }
}
