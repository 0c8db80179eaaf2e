/* Stand-in for the AMap SDK (location): no location service of that SDK runs here. */
package com.amap.api.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.geocoder.CityCentres;

/**
 * Reports the platform's last known location (the latest fix of any enabled provider of Android's
 * {@link LocationManager}) to its listener on the main thread: once, or every interval of its
 * option until stopped.
 */
public class AMapLocationClient {

    private static final int ERROR_NO_LOCATION = 1;
    private static final int ERROR_NO_PERMISSION = 2;
    private static final int TYPE_GPS = 1;
    private static final int TYPE_OTHER = 2;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;
    private boolean started;

    private final Runnable report = new Runnable() {
        @Override
        public void run() {
            AMapLocation location = locate();
            if (option.onceLocation) {
                started = false;
            } else {
                handler.postDelayed(this, option.interval);
            }
            if (listener != null) {
                listener.onLocationChanged(location);
            }
        }
    };

    public AMapLocationClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    /**
     * Starts (or restarts) reporting; the first result is posted to the main thread at once.
     */
    public void startLocation() {
        handler.removeCallbacks(report);
        started = true;
        handler.post(report);
    }

    public void stopLocation() {
        handler.removeCallbacks(report);
        started = false;
    }

    /**
     * True from startLocation until stopLocation, or until the one result of a once-only option.
     */
    public boolean isStarted() {
        return started;
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private AMapLocation locate() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location best = null;
        try {
            for (String provider : manager.getProviders(true)) {
                Location location = manager.getLastKnownLocation(provider);
                if (location != null && (best == null || location.getTime() > best.getTime()
                        || (location.getTime() == best.getTime() && location.getAccuracy() < best.getAccuracy()))) {
                    best = location;
                }
            }
        } catch (SecurityException e) {
            return new AMapLocation(ERROR_NO_PERMISSION, "location permission not granted", System.currentTimeMillis());
        }
        if (best == null) {
            return new AMapLocation(ERROR_NO_LOCATION, "no enabled provider has a last known location", System.currentTimeMillis());
        }
        String city = option.needAddress ? CityCentres.cityOf(best.getLatitude(), best.getLongitude()) : "";
        int type = LocationManager.GPS_PROVIDER.equals(best.getProvider()) ? TYPE_GPS : TYPE_OTHER;
        return new AMapLocation(best.getLatitude(), best.getLongitude(), best.getAccuracy(), best.getTime(), type, city);
    }
}
