/* Stand-in for the AMap SDK (maps): no map renderer of that SDK runs here. */
package com.amap.api.maps;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * A map without tiles: its {@link AMap} shows markers and the info window as child views at the
 * points of its camera's {@link Projection}. A tap on the map itself (not on a marker or a
 * window) reaches the map click listener.
 */
public class MapView extends FrameLayout {

    private final AMap map;
    private final int touchSlop;
    private boolean loaded;
    private boolean tapping;
    private float downX;
    private float downY;

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        map = new AMap(this);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public AMap getMap() {
        return map;
    }

    /**
     * Takes back the camera and map type that onSaveInstanceState stored.
     */
    public void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            map.restore(savedInstanceState);
        }
    }

    /**
     * Nothing runs between onResume and onPause in the stand-in.
     */
    public void onResume() {
    }

    public void onPause() {
    }

    public void onSaveInstanceState(Bundle outState) {
        map.save(outState);
    }

    /**
     * Takes the markers and the info window off the map.
     */
    public void onDestroy() {
        map.destroy();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        map.placeViews();
        if (!loaded) {
            loaded = true;
            post(new Runnable() {
                @Override
                public void run() {
                    map.onLoaded();
                }
            });
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                tapping = true;
                downX = event.getX();
                downY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(event.getX() - downX) > touchSlop || Math.abs(event.getY() - downY) > touchSlop) {
                    tapping = false;
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (tapping) {
                    tapping = false;
                    map.onMapTapped(Math.round(event.getX()), Math.round(event.getY()));
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                tapping = false;
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
