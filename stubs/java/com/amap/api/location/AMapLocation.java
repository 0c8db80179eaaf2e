/* Stand-in for the AMap SDK (location): no location service of that SDK runs here. */
package com.amap.api.location;

/**
 * One result of an {@link AMapLocationClient}: a position with error code 0, or a non-zero error
 * code with an error info text (position 0,0 and city "").
 */
public class AMapLocation {

    private final double latitude;
    private final double longitude;
    private final float accuracy;
    private final long time;
    private final int locationType;
    private final String city;
    private final int errorCode;
    private final String errorInfo;

    AMapLocation(double latitude, double longitude, float accuracy, long time, int locationType, String city) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.accuracy = accuracy;
        this.time = time;
        this.locationType = locationType;
        this.city = city;
        this.errorCode = 0;
        this.errorInfo = "success";
    }

    AMapLocation(int errorCode, String errorInfo, long time) {
        this.latitude = 0;
        this.longitude = 0;
        this.accuracy = 0;
        this.time = time;
        this.locationType = 0;
        this.city = "";
        this.errorCode = errorCode;
        this.errorInfo = errorInfo;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    /**
     * Metres, as the platform reported them.
     */
    public float getAccuracy() {
        return accuracy;
    }

    /**
     * Milliseconds since the epoch: the platform fix's time, or the time of a failed attempt.
     */
    public long getTime() {
        return time;
    }

    /**
     * Source of the position: 1 the GPS provider, 2 any other platform provider, 0 with an error.
     */
    public int getLocationType() {
        return locationType;
    }

    /**
     * "&lt;city&gt;市" of the stand-in geocoder's table, or "" without an address or a position.
     */
    public String getCity() {
        return city;
    }

    /**
     * 0 on success; 1 when no enabled provider has a last known location; 2 when the app may not
     * read the location.
     */
    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }
}
