/* Stand-in for the AMap SDK (maps): no map renderer of that SDK runs here. */
package com.amap.api.maps;

import com.amap.api.maps.model.LatLng;

/**
 * A change of the camera: a new centre, a new zoom, or both. Made by {@link CameraUpdateFactory}.
 */
public final class CameraUpdate {

    final LatLng target;
    final float zoom;

    CameraUpdate(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
