/* Stand-in for the AMap SDK (location): no location service of that SDK runs here. */
package com.amap.api.location;

/**
 * Settings of an {@link AMapLocationClient}. Defaults: address wanted, every 2000 ms, repeating.
 */
public class AMapLocationClientOption {

    /**
     * Positioning modes. The stand-in reads the platform's last known location in every mode.
     */
    public enum AMapLocationMode {
        Hight_Accuracy,
        Battery_Saving,
        Device_Sensors
    }

    AMapLocationMode locationMode = AMapLocationMode.Hight_Accuracy;
    boolean needAddress = true;
    long interval = 2000;
    boolean onceLocation = false;

    public AMapLocationClientOption setLocationMode(AMapLocationMode locationMode) {
        this.locationMode = locationMode;
        return this;
    }

    /**
     * With an address the result carries the city of the stand-in geocoder, without it city "".
     */
    public AMapLocationClientOption setNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
        return this;
    }

    /**
     * Milliseconds between two results when not once-only.
     */
    public AMapLocationClientOption setInterval(long interval) {
        this.interval = interval;
        return this;
    }

    /**
     * Once-only: one result, after which the client is no longer started.
     */
    public AMapLocationClientOption setOnceLocation(boolean onceLocation) {
        this.onceLocation = onceLocation;
        return this;
    }
}
