/* Stand-in for the AMap SDK (search services): no server of that SDK is reached here. */
package com.amap.api.services.geocoder;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;

/**
 * The stand-in's only geography: a few city centres (the names of the app's cityid.db). A point
 * belongs to the nearest of them. Used by {@link GeocodeSearch} and by the location client.
 */
public final class CityCentres {

    private static final String[] NAMES = {
            "北京", "上海", "广州", "深圳", "杭州", "青岛", "西安", "成都", "三亚", "厦门"
    };
    private static final double[][] CENTRES = {
            {39.9042, 116.4074},
            {31.2304, 121.4737},
            {23.1291, 113.2644},
            {22.5431, 114.0579},
            {30.2741, 120.1551},
            {36.0671, 120.3826},
            {34.3416, 108.9398},
            {30.5728, 104.0668},
            {18.2528, 109.5119},
            {24.4798, 118.0894}
    };

    private CityCentres() {
    }

    /**
     * The city whose centre is nearest (great-circle) to the point, as "&lt;city&gt;市".
     */
    public static String cityOf(double latitude, double longitude) {
        LatLng point = new LatLng(latitude, longitude);
        int nearest = 0;
        float nearestDistance = Float.MAX_VALUE;
        for (int i = 0; i < NAMES.length; i++) {
            float distance = AMapUtils.calculateLineDistance(point, new LatLng(CENTRES[i][0], CENTRES[i][1]));
            if (distance < nearestDistance) {
                nearest = i;
                nearestDistance = distance;
            }
        }
        return NAMES[nearest] + "市";
    }
}
