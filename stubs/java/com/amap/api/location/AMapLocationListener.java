/* Stand-in for the AMap SDK (location): no location service of that SDK runs here. */
package com.amap.api.location;

/**
 * Receives the results of an {@link AMapLocationClient}, on the main thread.
 */
public interface AMapLocationListener {

    void onLocationChanged(AMapLocation aMapLocation);
}
