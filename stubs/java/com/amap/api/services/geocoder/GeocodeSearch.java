/* Stand-in for the AMap SDK (search services): no server of that SDK is reached here. */
package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;

/**
 * Point-to-address search against the table of {@link CityCentres}: the answer is the nearest
 * city, whatever the query's radius, delivered on the main thread with rCode 1000.
 */
public class GeocodeSearch {

    /**
     * Coordinate type of a query in the map's own system.
     */
    public static final String AMAP = "amap";

    private static final int CODE_SUCCESS = 1000;

    /**
     * Receives the answers of a {@link GeocodeSearch}.
     */
    public interface OnGeocodeSearchListener {

        void onRegeocodeSearched(RegeocodeResult regeocodeResult, int rCode);

        void onGeocodeSearched(GeocodeResult geocodeResult, int rCode);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) {
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    /**
     * Answers later, on the main thread, to the listener set at that time.
     */
    public void getFromLocationAsyn(RegeocodeQuery query) {
        LatLonPoint point = query.point();
        final RegeocodeResult result = new RegeocodeResult(
                new RegeocodeAddress(CityCentres.cityOf(point.getLatitude(), point.getLongitude())));
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onRegeocodeSearched(result, CODE_SUCCESS);
                }
            }
        });
    }
}
