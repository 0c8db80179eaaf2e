/* Stand-in for the AMap SDK (search services): no server of that SDK is reached here. */
package com.amap.api.services.core;

/**
 * A point given latitude first.
 */
public class LatLonPoint {

    private final double latitude;
    private final double longitude;

    public LatLonPoint(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
