/* Stand-in for the AMap SDK (maps): no map renderer of that SDK runs here. */
package com.amap.api.maps;

import com.amap.api.maps.model.LatLng;

/**
 * Makes camera changes.
 */
public final class CameraUpdateFactory {

    private CameraUpdateFactory() {
    }

    /**
     * Keeps the centre, sets the zoom level.
     */
    public static CameraUpdate zoomTo(float zoom) {
        return new CameraUpdate(null, zoom);
    }

    /**
     * Keeps the zoom, moves the centre.
     */
    public static CameraUpdate changeLatLng(LatLng latLng) {
        return new CameraUpdate(latLng, Float.NaN);
    }
}
