package ixraro.com.smarttourism.util;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.view.View;

import java.util.regex.Pattern;

/**
 * Phone state and phone numbers.
 */
public class PhoneUtil {
    /** Mainland China mobile number: 11 digits, "1" then 3 to 9. */
    private static final Pattern MOBILE = Pattern.compile("1[3-9]\\d{9}");

    /** Whether a network connection is up. */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** Whether mobiles is a mainland China mobile number. */
    public static boolean isMobileNO(String mobiles) {
        return MOBILE.matcher(mobiles).matches();
    }

    /** Hides the navigation bar of activity; a swipe shows it for a while. */
    public static void hintBottom(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
    }
}
