/* Stand-in for the AMap SDK (search services): no server of that SDK is reached here. */
package com.amap.api.services.geocoder;

import com.amap.api.services.core.LatLonPoint;

/**
 * A point-to-address question: the point, a search radius in metres and the coordinate type
 * ({@link GeocodeSearch#AMAP}).
 */
public class RegeocodeQuery {

    private final LatLonPoint point;
    private final float radius;
    private final String latLonType;

    public RegeocodeQuery(LatLonPoint point, float radius, String latLonType) {
        this.point = point;
        this.radius = radius;
        this.latLonType = latLonType;
    }

    LatLonPoint point() {
        return point;
    }
}
