/* Stand-in for the AMap SDK (maps): no map renderer of that SDK runs here. */
package com.amap.api.maps.model;

/**
 * What a marker is made of. The anchor is the point of the icon placed on the position, as
 * fractions of its width and height (default bottom centre, 0.5 and 1).
 */
public final class MarkerOptions {

    LatLng position = new LatLng(0, 0);
    String title;
    String snippet;
    BitmapDescriptor icon;
    float anchorU = 0.5f;
    float anchorV = 1f;
    boolean draggable;
    int period = 20;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions title(String title) {
        this.title = title;
        return this;
    }

    public MarkerOptions snippet(String snippet) {
        this.snippet = snippet;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    public MarkerOptions anchor(float anchorU, float anchorV) {
        this.anchorU = anchorU;
        this.anchorV = anchorV;
        return this;
    }

    /**
     * A draggable marker follows the finger after a long press on it.
     */
    public MarkerOptions draggable(boolean draggable) {
        this.draggable = draggable;
        return this;
    }

    /**
     * Refresh period of an animated icon; the stand-in's icons are still.
     */
    public MarkerOptions period(int period) {
        this.period = period;
        return this;
    }
}
