/*
 * Checks the detail rules directly. The ticket text shows 免费 when no price is given, and the star
 * text shows 无星级 for a non-numeric or zero star. A marker title of the form "name|index" gives the
 * window's name, and a bad index plays the spot itself. A row's distance is in Km from the stored
 * position. The detail's header rules are driven by feeding ScenicInfoBean objects, parsed from
 * JSON by info(), into onScenicInfo. Distances are read from a ScenicAdapter filled with rows
 * built by row().
 */
package ixraro.com.smarttourism.scenic;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.google.gson.Gson;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;

import ixraro.com.smarttourism.MyApplication;
import ixraro.com.smarttourism.R;
import ixraro.com.smarttourism.ServerTestBase;
import ixraro.com.smarttourism.module.activity.ScenicInfoActivity;
import ixraro.com.smarttourism.module.adapter.ScenicAdapter;
import ixraro.com.smarttourism.module.entity.CityScenicBean;
import ixraro.com.smarttourism.module.entity.ScenicInfoBean;
import ixraro.com.smarttourism.util.SpUtils;

import static ixraro.com.smarttourism.scenic.ScenicInfoTest.app;
import static ixraro.com.smarttourism.scenic.ScenicInfoTest.detail;
import static ixraro.com.smarttourism.scenic.ScenicInfoTest.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The rules the scenic jobs rest on: ticket and star text, marker titles, row distances. */
public class ScenicRulesTest extends ServerTestBase {

    @Test
    public void ticketAndStarText() throws Exception {
        ScenicInfoActivity activity = detail(1002).get();
        View root = activity.getWindow().getDecorView();
        // Spot 1002 as the server sends it: a free ticket and 4 stars.
        assertEquals("票价：免费", text(root, R.id.money));
        assertEquals("4星级", text(root, R.id.lever));
        // A star of "abc" gives 无星级; with no ticket field the price stays 免费.
        activity.onScenicInfo(info("\"star\":\"abc\""));
        assertEquals("票价：免费", text(root, R.id.money));
        assertEquals("无星级", text(root, R.id.lever));
        // "0" stars also gives 无星级, and a ticket of "120" is shown as the number.
        activity.onScenicInfo(info("\"star\":\"0\",\"ticket\":\"120\""));
        assertEquals("票价：120", text(root, R.id.money));
        assertEquals("无星级", text(root, R.id.lever));
    }

    @Test
    public void markerTitleGivesNameAndListIndex() throws Exception {
        MyApplication.isplay = false;
        ScenicInfoActivity activity = detail(1001).get();
        ViewGroup map = (ViewGroup) activity.findViewById(R.id.map);
        // a title whose index does not parse plays the spot itself
        ArrayList<MarkerOptions> odd = new ArrayList<>(Arrays.asList(
                new MarkerOptions().position(new LatLng(39.9163, 116.3972)).title("北门|x")));
        ((MapView) map).getMap().addMarkers(odd, false);
        // Clicking the new marker appends its info window as the last child of the map.
        map.getChildAt(map.getChildCount() - 1).performClick();
        View window = map.getChildAt(map.getChildCount() - 1);
        assertEquals("北门", text(window, R.id.pop_name));
        window.performClick();
        Intent play = shadowOf(app()).getNextStartedService();
        assertEquals(server.getUrl() + "/audio/scenic-1001.wav", play.getStringExtra("URL"));
        // The spot's own name replaces the name of the playing item.
        assertEquals("故宫博物院", text(activity.getWindow().getDecorView(), R.id.scenic_item_name));
    }

    @Test
    public void scenicRowDistance() {
        ScenicAdapter adapter = new ScenicAdapter(app());
        adapter.addData(Arrays.asList(row("30", "120"), row("0", "120")), 1);
        FrameLayout parent = new FrameLayout(app());
        // no stored position yet
        assertEquals("0Km", text(adapter.getView(0, null, parent), R.id.distance));
        SpUtils.setPrefFloat(app(), "myLat", 31f);
        SpUtils.setPrefFloat(app(), "myLon", 120f);
        // one degree of latitude, in km with two decimals
        assertEquals("111.19Km", text(adapter.getView(0, null, parent), R.id.distance));
        // Row 1 has latitude "0", and it shows "0Km" even with a position stored.
        assertEquals("0Km", text(adapter.getView(1, null, parent), R.id.distance));
    }

    private static ScenicInfoBean info(String fields) {
        // The fixed fields are those of spot 1002 with an empty sub-spot list; the caller's fields
        // are appended before the closing brace.
        return new Gson().fromJson("{\"id\":\"1002\",\"name\":\"天安门广场\",\"lat\":\"39.9055\",\"lon\":\"116.3976\",\"data\":[],"
                + fields + "}", ScenicInfoBean.class);
    }

    private static CityScenicBean row(String lat, String lon) {
        // A scenic row where only the position varies; both values are passed as strings, as in
        // the server's JSON.
        return new Gson().fromJson("{\"id\":\"1\",\"name\":\"A\",\"star\":\"3\",\"lat\":\"" + lat + "\",\"lon\":\"" + lon + "\"}",
                CityScenicBean.class);
    }
}
