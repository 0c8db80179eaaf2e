/* Stand-in for the AMap SDK (maps): no map renderer of that SDK runs here. */
package com.amap.api.maps.model;

/**
 * A marker on a map, made by the map from a {@link MarkerOptions}; the map shows it and its info
 * window.
 */
public abstract class Marker {

    protected LatLng position;
    protected BitmapDescriptor icon;
    protected final float anchorU;
    protected final float anchorV;
    protected final boolean draggable;
    private final String title;
    private final String snippet;

    protected Marker(MarkerOptions options) {
        position = options.position;
        icon = options.icon;
        anchorU = options.anchorU;
        anchorV = options.anchorV;
        draggable = options.draggable;
        title = options.title;
        snippet = options.snippet;
    }

    public String getTitle() {
        return title;
    }

    public String getSnippet() {
        return snippet;
    }

    public abstract void setIcon(BitmapDescriptor icon);

    /**
     * Shows the view of the map's info window adapter above the marker, in place of any other
     * marker's window.
     */
    public abstract void showInfoWindow();

    public abstract void hideInfoWindow();

    /**
     * The drawable resource of the icon, 0 without one.
     */
    protected int iconResource() {
        return icon == null ? 0 : icon.resourceId;
    }
}
