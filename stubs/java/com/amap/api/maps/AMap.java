/* Stand-in for the AMap SDK (maps): no map renderer of that SDK runs here. */
package com.amap.api.maps;

import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;

import java.util.ArrayList;

/**
 * The map of a {@link MapView}: map type, camera (centre and zoom) and markers. Each marker is an
 * ImageView of its icon, a child of the MapView placed by the {@link Projection}; at most one
 * info window (the adapter's view) is shown, above its marker, as the last child. Taps on the map,
 * a marker and the info window, and drags of a draggable marker (after a long press), reach the
 * listeners set.
 */
public class AMap {

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    public interface OnMarkerClickListener {
        /**
         * @return true when handled; false lets the map show the marker's info window
         */
        boolean onMarkerClick(Marker marker);
    }

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick(Marker marker);
    }

    public interface OnMarkerDragListener {
        void onMarkerDragStart(Marker marker);

        void onMarkerDrag(Marker marker);

        void onMarkerDragEnd(Marker marker);
    }

    public interface OnMapLoadedListener {
        void onMapLoaded();
    }

    /**
     * Makes a marker's info window: getInfoWindow's view is the whole window; when it returns
     * null, getInfoContents' view is shown in a plain frame.
     */
    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    private static final String KEY_LATITUDE = "com.amap.api.maps.latitude";
    private static final String KEY_LONGITUDE = "com.amap.api.maps.longitude";
    private static final String KEY_ZOOM = "com.amap.api.maps.zoom";
    private static final String KEY_MAP_TYPE = "com.amap.api.maps.mapType";

    private final MapView mapView;
    private final UiSettings uiSettings = new UiSettings();
    private final ArrayList<MapMarker> markers = new ArrayList<MapMarker>();
    private int mapType = 1;
    private LatLng target = new LatLng(0, 0);
    private float zoom = 10;
    private MapMarker infoWindowMarker;
    private View infoWindow;
    private MapMarker dragging;
    private OnMapClickListener mapClickListener;
    private OnMarkerClickListener markerClickListener;
    private OnInfoWindowClickListener infoWindowClickListener;
    private OnMarkerDragListener markerDragListener;
    private OnMapLoadedListener mapLoadedListener;
    private InfoWindowAdapter infoWindowAdapter;

    AMap(MapView mapView) {
        this.mapView = mapView;
    }

    /**
     * The map type is only kept here, and saved and restored with the camera; no tiles are drawn,
     * unlike AMap, which renders the map of the chosen type.
     */
    public void setMapType(int mapType) {
        this.mapType = mapType;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void moveCamera(CameraUpdate update) {
        if (update.target != null) {
            target = update.target;
        }
        if (!Float.isNaN(update.zoom)) {
            zoom = update.zoom;
        }
        placeViews();
    }

    /**
     * The projection of the camera and view size at this moment.
     */
    public Projection getProjection() {
        // Positions map to points linearly in degrees here, unlike AMap, which projects through
        // its Mercator map, so points far from the centre land elsewhere than they would there.
        return new Projection(target, zoom, mapView.getWidth(), mapView.getHeight(),
                mapView.getResources().getDisplayMetrics().density);
    }

    /**
     * Puts one marker per option on the map, in order.
     *
     * @param moveToCenter true to centre the camera on the box around the new markers
     */
    public ArrayList<Marker> addMarkers(ArrayList<MarkerOptions> options, boolean moveToCenter) {
        ArrayList<Marker> added = new ArrayList<Marker>();
        LatLngBounds.Builder bounds = LatLngBounds.builder();
        for (MarkerOptions option : options) {
            MapMarker marker = new MapMarker(option);
            markers.add(marker);
            mapView.addView(marker.view, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            bounds.include(marker.position());
            added.add(marker);
        }
        if (infoWindow != null) {
            infoWindow.bringToFront();
        }
        if (moveToCenter && !added.isEmpty()) {
            LatLngBounds box = bounds.build();
            target = new LatLng((box.southwest.latitude + box.northeast.latitude) / 2,
                    (box.southwest.longitude + box.northeast.longitude) / 2);
        }
        placeViews();
        return added;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        mapClickListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
        infoWindowClickListener = listener;
    }

    public void setOnMarkerDragListener(OnMarkerDragListener listener) {
        markerDragListener = listener;
    }

    /**
     * Called once, after the map view's first layout.
     */
    public void setOnMapLoadedListener(OnMapLoadedListener listener) {
        mapLoadedListener = listener;
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        infoWindowAdapter = adapter;
    }

    /**
     * Lays the marker views and the info window out at their projected points.
     */
    void placeViews() {
        Projection projection = getProjection();
        for (MapMarker marker : markers) {
            marker.place(projection);
        }
        if (infoWindow != null) {
            Point point = projection.toScreenLocation(infoWindowMarker.position());
            int width = infoWindow.getMeasuredWidth();
            int height = infoWindow.getMeasuredHeight();
            int left = point.x - width / 2;
            int bottom = infoWindowMarker.view.getTop();
            infoWindow.layout(left, bottom - height, left + width, bottom);
        }
    }

    void onMapTapped(int x, int y) {
        if (mapClickListener != null) {
            mapClickListener.onMapClick(getProjection().fromScreenLocation(new Point(x, y)));
        }
    }

    void onLoaded() {
        if (mapLoadedListener != null) {
            mapLoadedListener.onMapLoaded();
        }
    }

    void save(Bundle outState) {
        outState.putDouble(KEY_LATITUDE, target.latitude);
        outState.putDouble(KEY_LONGITUDE, target.longitude);
        outState.putFloat(KEY_ZOOM, zoom);
        outState.putInt(KEY_MAP_TYPE, mapType);
    }

    void restore(Bundle savedState) {
        if (savedState.containsKey(KEY_ZOOM)) {
            target = new LatLng(savedState.getDouble(KEY_LATITUDE), savedState.getDouble(KEY_LONGITUDE));
            zoom = savedState.getFloat(KEY_ZOOM);
            mapType = savedState.getInt(KEY_MAP_TYPE);
        }
    }

    void destroy() {
        mapView.removeAllViews();
        markers.clear();
        infoWindow = null;
        infoWindowMarker = null;
        dragging = null;
    }

    private void showInfoWindow(final MapMarker marker) {
        removeInfoWindow();
        if (infoWindowAdapter == null) {
            return;
        }
        View window = infoWindowAdapter.getInfoWindow(marker);
        if (window == null) {
            View contents = infoWindowAdapter.getInfoContents(marker);
            if (contents == null) {
                return;
            }
            FrameLayout frame = new FrameLayout(mapView.getContext());
            int padding = Math.round(8 * mapView.getResources().getDisplayMetrics().density);
            frame.setPadding(padding, padding, padding, padding);
            frame.setBackgroundColor(Color.WHITE);
            frame.addView(contents);
            window = frame;
        }
        window.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (infoWindowClickListener != null) {
                    infoWindowClickListener.onInfoWindowClick(marker);
                }
            }
        });
        mapView.addView(window, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        infoWindow = window;
        infoWindowMarker = marker;
        placeViews();
    }

    private void removeInfoWindow() {
        if (infoWindow != null) {
            mapView.removeView(infoWindow);
            infoWindow = null;
            infoWindowMarker = null;
        }
    }

    /**
     * A marker of this map and its view.
     */
    private final class MapMarker extends Marker {

        final ImageView view;

        MapMarker(MarkerOptions options) {
            super(options);
            view = new ImageView(mapView.getContext());
            view.setImageResource(iconResource());
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (markerClickListener == null || !markerClickListener.onMarkerClick(MapMarker.this)) {
                        showInfoWindow();
                    }
                }
            });
            if (draggable) {
                view.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        dragging = MapMarker.this;
                        if (markerDragListener != null) {
                            markerDragListener.onMarkerDragStart(MapMarker.this);
                        }
                        return true;
                    }
                });
                view.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        if (dragging != MapMarker.this) {
                            return false;
                        }
                        switch (event.getActionMasked()) {
                            case MotionEvent.ACTION_MOVE:
                                // The anchor point follows the finger.
                                position = getProjection().fromScreenLocation(new Point(
                                        Math.round(v.getLeft() + event.getX()), Math.round(v.getTop() + event.getY())));
                                placeViews();
                                if (markerDragListener != null) {
                                    markerDragListener.onMarkerDrag(MapMarker.this);
                                }
                                return true;
                            case MotionEvent.ACTION_UP:
                            case MotionEvent.ACTION_CANCEL:
                                dragging = null;
                                if (markerDragListener != null) {
                                    markerDragListener.onMarkerDragEnd(MapMarker.this);
                                }
                                return false;
                            default:
                                return false;
                        }
                    }
                });
            }
        }

        LatLng position() {
            return position;
        }

        @Override
        public void setIcon(BitmapDescriptor icon) {
            this.icon = icon;
            view.setImageResource(iconResource());
        }

        @Override
        public void showInfoWindow() {
            AMap.this.showInfoWindow(this);
        }

        @Override
        public void hideInfoWindow() {
            if (infoWindowMarker == this) {
                removeInfoWindow();
            }
        }

        void place(Projection projection) {
            Point point = projection.toScreenLocation(position);
            int width = view.getMeasuredWidth();
            int height = view.getMeasuredHeight();
            int left = point.x - Math.round(anchorU * width);
            int top = point.y - Math.round(anchorV * height);
            view.layout(left, top, left + width, top + height);
        }
    }
}
