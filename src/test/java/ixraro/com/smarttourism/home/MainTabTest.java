/*
 * Tests the home screen's main tab under Robolectric against the test server from ServerTestBase.
 * A located first launch must name the city, store its ids and fill the banner, the nearby experts
 * and a paged spot list that refreshes and drives the header's alpha. A city with no data shows
 * the empty view, and a launch without a location keeps the default city. A load-more click before
 * any location sends nothing, and failed loads stop their spinners. AppStart launches the app and
 * reaches into MainFragment's views, and the helpers rows, loadMoreRow and pull at the end are
 * package-visible or public for other tests.
 */
package ixraro.com.smarttourism.home;

import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import ixraro.com.smarttourism.AppStart;
import ixraro.com.smarttourism.R;
import ixraro.com.smarttourism.ServerTestBase;
import ixraro.com.smarttourism.module.Fragment.MainFragment;
import ixraro.com.smarttourism.module.activity.HomeActivity;
import ixraro.com.smarttourism.module.activity.PersonInfoActivity;
import ixraro.com.smarttourism.util.SpUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J2: the main tab on first launch. */
public class MainTabTest extends ServerTestBase {

    @Test
    public void firstLaunchLocatesAndLoadsTheCity() throws Exception {
        // head is the spot list's header view, which holds the banner, the expert avatars and the
        // hint rows read below.
        HomeActivity home = AppStart.launchHome();
        final MainFragment main = AppStart.mainFragment(home);
        View head = AppStart.head(main);

        // the location in 北京 gives the city and its id from cityid.db
        assertEquals("北京", home.tv_city.getText().toString());
        assertEquals("北京", main.location_text.getText().toString());
        // Both keys must hold the same id. The default 0 makes a missing key fail the check
        // instead of passing it.
        assertEquals(781, SpUtils.getPrefInt(home, "maincityid", 0));
        assertEquals(781, SpUtils.getPrefInt(home, "mycityid", 0));
        // The default here is true, so reading false proves the first-launch flag was actually
        // written.
        assertFalse(SpUtils.getPrefBoolean(home, "ISFIRST", true));

        assertEquals(Arrays.asList("故宫博物院", "天安门广场", "颐和园", "天坛公园"), AppStart.bannerTitles(main));

        // six nearby experts, the most followed first
        assertEquals(View.VISIBLE, head.findViewById(R.id.ll_hint_near).getVisibility());
        assertEquals("老北京", AppStart.text(head, R.id.person1_text));
        assertEquals("背包客李", AppStart.text(head, R.id.person5_text));
        // personIDlist is private and read by reflection, so renaming it or changing its element
        // type breaks this test. The expected order is the server's most-followed order, not the
        // ids sorted.
        Field ids = MainFragment.class.getDeclaredField("personIDlist");
        ids.setAccessible(true);
        assertEquals(Arrays.asList(3, 1, 2, 5, 4, 6), ids.get(main));
        // Only the class of the started activity is checked. getNextStartedActivity consumes the
        // intent the shadow recorded.
        head.findViewById(R.id.person2).performClick();
        assertEquals(PersonInfoActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        // the first page of the city's 14 spots; load more brings the rest
        assertEquals(10, AppStart.rows(main));
        ListView list = AppStart.scenicList(main);
        loadMoreRow(list).performClick();
        waitUntil(rows(main, 14));
        // Position 10 is the first row after page one, so the first spot of page 2 must be
        // appended after the first ten.
        assertEquals("雍和宫", AppStart.text(list.getAdapter().getView(10, null, list), R.id.scenic_name));

        // a pull at the top refreshes from page 1
        pull(list, 300);
        // A refresh restarts at page 1, so the count falls from 14 back to 10 rather than growing.
        waitUntil(rows(main, 10));

        // the header's background follows the scroll once the banner is gone
        list.setSelectionFromTop(1, -40);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(40, ((ColorDrawable) home.ll_head.getBackground()).getAlpha());
        list.setSelectionFromTop(1, -150);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(150, ((ColorDrawable) home.ll_head.getBackground()).getAlpha());
    }

    @Test
    public void aCityWithoutSpotsShowsTheEmptyView() throws Exception {
        // 广州 has no spots and no experts on the server
        HomeActivity home = AppStart.followToHome(AppStart.launch(23.13, 113.26));
        final MainFragment main = AppStart.mainFragment(home);
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // the spots and the experts come back in two answers, in either order
                return AppStart.head(main).findViewById(R.id.empty_main).getVisibility() == View.VISIBLE
                        && AppStart.head(main).findViewById(R.id.ll_hint_near).getVisibility() == View.GONE;
            }
        });
        assertEquals("广州", home.tv_city.getText().toString());
        // The stored main city id must change to the one for 广州.
        assertEquals(783, SpUtils.getPrefInt(home, "maincityid", 0));
        // No rows means the empty view is the only content, not a stale page from another city.
        assertEquals(0, AppStart.rows(main));
    }

    @Test
    public void withoutALocationTheStoredCityIsKept() throws Exception {
        // a device with no last known location: the default city, nothing stored over it
        Application app = RuntimeEnvironment.getApplication();
        // Launching through the package's own launcher intent, instead of AppStart.launch with
        // coordinates, leaves the device without a position.
        HomeActivity home = AppStart.followToHome(AppStart.start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())));
        AppStart.waitForHome(AppStart.mainFragment(home));
        assertEquals("北京", home.tv_city.getText().toString());
        // A null default means any stored city name fails the check.
        assertNull(SpUtils.getPrefString(home, "maincityname", null));
        // ISFIRST stays true because no located city was stored.
        assertTrue(SpUtils.getPrefBoolean(home, "ISFIRST", true));
    }

    @Test
    public void loadMoreBeforeTheFirstLocationAsksNothing() throws Exception {
        // The controller drives the lifecycle by hand and stops at resume, before visible(), so
        // the location has not arrived when load more is clicked.
        Intent toHome = AppStart.toHome(AppStart.launch(AppStart.LAT, AppStart.LON));
        // resumed, its location not yet come
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class, toHome).create().start().postCreate(null).resume();
        MainFragment main = AppStart.mainFragment(controller.get());
        View loadMore = loadMoreRow(AppStart.scenicList(main));
        loadMore.performClick();
        // The footer spinner staying GONE shows the click started no request.
        assertEquals(View.GONE, loadMore.findViewById(R.id.view_xlistview_footer_progress).getVisibility());
        controller.visible();
        AppStart.waitForHome(main);
        // Once visible and located, the normal first page of 10 still loads.
        assertEquals(10, AppStart.rows(main));
    }

    @Test
    public void failedLoadsStopTheirSpinnersAndTheNextLoadMoreAsksAgain() throws Exception {
        final MainFragment main = AppStart.mainFragment(AppStart.launchHome());
        final ListView list = AppStart.scenicList(main);
        final int top = list.getPaddingTop();
        View loadMore = loadMoreRow(list);
        final View spinner = loadMore.findViewById(R.id.view_xlistview_footer_progress);
        // Pointing the smarttourism.server property at port 1 of the loopback address makes the
        // following requests fail to connect. It is set back before the last load more.
        System.setProperty("smarttourism.server", "http://127.0.0.1:1");
        pull(list, 300);
        // The pull stretches the list by raising its top padding. The padding returning to its
        // start value shows the failed refresh closed the header.
        assertTrue(list.getPaddingTop() > top);
        waitUntil(() -> list.getPaddingTop() == top);
        loadMore.performClick();
        // The spinner must hide after the failed load, and a toast must ask the user to check the
        // network.
        waitUntil(() -> spinner.getVisibility() == View.GONE);
        assertEquals("请检查网络", ShadowToast.getTextOfLatestToast());
        System.setProperty("smarttourism.server", server.getUrl());
        loadMore.performClick();
        // With the server restored, the same footer asks again and page 2 arrives, giving 14 rows.
        waitUntil(rows(main, 14));
    }

    /**
     * Builds a condition for waitUntil that is true once the fragment shows exactly that many spot
     * rows.
     */
    static Callable<Boolean> rows(final MainFragment main, final int rows) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return AppStart.rows(main) == rows;
            }
        };
    }

    /** The list's load-more row, its first footer. */
    static View loadMoreRow(ListView list) {
        // The adapter count includes headers and footers, so count minus the footer count is the
        // index of the first footer. For example, 12 items with 1 footer gives index 11.
        return list.getAdapter().getView(list.getAdapter().getCount() - list.getFooterViewsCount(), null, list);
    }

    /** A finger drag down the list by distance pixels. */
    public static void pull(View list, int distance) {
        // All events share one down time so they form a single gesture. Events are spaced 10 ms
        // apart, and the release comes at 40 ms.
        long time = SystemClock.uptimeMillis();
        // The finger starts at y 100 and nudges to 120 so the drag begins, then jumps to 100 +
        // distance. For 300 it ends and lifts at 400.
        int[] ys = {100, 120, 100 + distance};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE};
        for (int i = 0; i < ys.length; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(time, time + i * 10, actions[i], 50, ys[i], 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(time, time + 40, MotionEvent.ACTION_UP, 50, 100 + distance, 0));
    }
}
