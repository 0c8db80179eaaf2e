/*
 * Checks that the trip-assistant and home-header entries start WebActivity with the right type
 * extra. It also checks that WebActivity turns each type and its extras into a title and a URL,
 * handles an in-page link and back through the WebView's history, and shows the no-network view
 * offline. assertPage clicks an entry, takes the intent the home activity's shadow recorded,
 * builds the activity with open and checks it with assertWeb. assertWeb reads the title view, the
 * no_net visibility and the last URL the shadow WebView loaded.
 */
package ixraro.com.smarttourism.home;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v4.app.Fragment;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import ixraro.com.smarttourism.AppStart;
import ixraro.com.smarttourism.R;
import ixraro.com.smarttourism.ServerTestBase;
import ixraro.com.smarttourism.module.Fragment.TripAssistantFragment;
import ixraro.com.smarttourism.module.activity.HomeActivity;
import ixraro.com.smarttourism.module.activity.WebActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J6 trip-assistant entries and J7 the web pages. */
public class WebTest extends ServerTestBase {

    /**
     * Shared prefix of the expected page URLs. Each entry differs only in the path and query
     * appended to it.
     */
    private static final String H5 = "http://www.tourguide-h5.example/view/h5/";

    @Test
    public void tripAssistantEntriesOpenTheirPages() throws Exception {
        HomeActivity home = AppStart.launchHome();
        home.findViewById(R.id.trip_assist_tab).performClick();
        View trip = null;
        // The trip tab's fragment is looked up among those the manager holds. If none matches,
        // trip stays null and the first findViewById throws.
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof TripAssistantFragment) {
                trip = fragment.getView();
            }
        }
        // Types 3 to 6 each map to their own title and page path on the same prefix.
        assertPage(home, trip.findViewById(R.id.travel_complaint), 3, "旅游投诉", H5 + "complainform");
        assertPage(home, trip.findViewById(R.id.complaint_progress), 4, "投诉进度查询", H5 + "list");
        assertPage(home, trip.findViewById(R.id.guide_query), 5, "导游查询", H5 + "guidecert");
        assertPage(home, trip.findViewById(R.id.bus_query), 6, "长途汽车查询", H5 + "buslist");
    }

    @Test
    public void webPagesShowTitleAndAddressAndBackWalksHistory() throws Exception {
        HomeActivity home = AppStart.launchHome();
        View head = AppStart.head(AppStart.mainFragment(home));
        // The cityid is the one a located first launch stores, as MainTabTest checks, so the home
        // pages follow the stored city.
        assertPage(home, head.findViewById(R.id.city), 0, "城市导览", H5 + "cityviews?cityid=781");
        assertPage(home, head.findViewById(R.id.path), 1, "城市路线", H5 + "cityroutes?cityid=781");
        // as the scenic detail and the register screen start it
        Intent scenic = new Intent(home, WebActivity.class).putExtra("type", 2).putExtra("scenicid", 1001);
        assertWeb(open(scenic), "景区导览", H5 + "citytips?scenicid=1001");
        WebActivity agreement = open(new Intent(home, WebActivity.class).putExtra("type", 7));
        assertWeb(agreement, "注册协议", "http://www.tourportal.example/view/h5/agreement");

        // a link opens in the page (the engine keeps both in its history); back goes to the page
        // before it, then leaves
        WebView web = (WebView) agreement.findViewById(R.id.web_view);
        String link = "http://www.tourportal.example/view/h5/privacy";
        // The shadow's history starts empty, so the loaded page and then the link are pushed by
        // hand to give back something to walk.
        shadowOf(web).pushEntryToHistory(shadowOf(web).getLastLoadedUrl());
        // Returning true means the activity loads the link itself in the same WebView instead of
        // leaving it to the system.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link));
        assertEquals(link, shadowOf(web).getLastLoadedUrl());
        shadowOf(web).pushEntryToHistory(link);
        agreement.onBackPressed();
        // The first back goes back in the page history once and keeps the activity open.
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        assertFalse(agreement.isFinishing());
        // With the history walked back, the second back finishes the activity.
        agreement.onBackPressed();
        assertTrue(agreement.isFinishing());
    }

    @Test
    public void offlineShowsTitleAndNoNetworkView() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // A null active network makes the device look offline to WebActivity.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        WebActivity web = open(new Intent(app, WebActivity.class).putExtra("type", 4));
        assertEquals("投诉进度查询", ((TextView) web.findViewById(R.id.title)).getText().toString());
        assertEquals(View.VISIBLE, web.findViewById(R.id.no_net).getVisibility());
        // Offline, no URL is loaded at all, not just hidden.
        assertNull(shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());
    }

    private static void assertPage(HomeActivity home, View entry, int type, String title, String url) {
        entry.performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), intent.getComponent().getClassName());
        // The -1 default makes a missing type extra fail.
        assertEquals(type, intent.getIntExtra("type", -1));
        assertWeb(open(intent), title, url);
    }

    private static WebActivity open(Intent intent) {
        // setup() runs create, start, postCreate, resume and visible, so the page load has
        // happened by the time it returns.
        return Robolectric.buildActivity(WebActivity.class, intent).setup().get();
    }

    private static void assertWeb(WebActivity web, String title, String url) {
        assertEquals(title, ((TextView) web.findViewById(R.id.title)).getText().toString());
        assertEquals(View.GONE, web.findViewById(R.id.no_net).getVisibility());
        assertEquals(url, shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());
    }
}
