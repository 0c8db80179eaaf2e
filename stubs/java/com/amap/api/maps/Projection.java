/* Stand-in for the AMap SDK (maps): no map renderer of that SDK runs here. */
package com.amap.api.maps;

import android.graphics.Point;

import com.amap.api.maps.model.LatLng;

/**
 * Converts between positions and points of the map view, for the camera at the time the
 * projection was taken. Linear around the camera centre: the centre is the middle of the view and
 * one degree (of latitude or longitude) is 256 * density * 2^zoom / 360 pixels; north is up.
 */
public final class Projection {

    private final LatLng target;
    private final double pixelsPerDegree;
    private final int width;
    private final int height;

    Projection(LatLng target, float zoom, int width, int height, float density) {
        this.target = target;
        this.pixelsPerDegree = 256 * density * Math.pow(2, zoom) / 360;
        this.width = width;
        this.height = height;
    }

    public LatLng fromScreenLocation(Point point) {
        return new LatLng(target.latitude - (point.y - height / 2.0) / pixelsPerDegree,
                target.longitude + (point.x - width / 2.0) / pixelsPerDegree);
    }

    Point toScreenLocation(LatLng latLng) {
        return new Point((int) Math.round(width / 2.0 + (latLng.longitude - target.longitude) * pixelsPerDegree),
                (int) Math.round(height / 2.0 - (latLng.latitude - target.latitude) * pixelsPerDegree));
    }
}
