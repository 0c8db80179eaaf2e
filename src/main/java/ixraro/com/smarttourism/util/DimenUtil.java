package ixraro.com.smarttourism.util;

import ixraro.com.smarttourism.MyApplication;

/**
 * Screen size in pixels, as the display is currently oriented.
 */
public class DimenUtil {

    public static int getScreenWidth() {
        return MyApplication.getInstance().getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return MyApplication.getInstance().getResources().getDisplayMetrics().heightPixels;
    }
}
