package ixraro.com.smarttourism.util;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

/**
 * Services of the app.
 */
public class ServiceUtils {

    /**
     * Whether a service whose class name is className is running.
     */
    public static boolean isServiceWork(Context context, String className) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningServiceInfo> services = am.getRunningServices(Integer.MAX_VALUE);
        for (ActivityManager.RunningServiceInfo info : services) {
            if (info.service.getClassName().equals(className)) {
                return true;
            }
        }
        return false;
    }
}
