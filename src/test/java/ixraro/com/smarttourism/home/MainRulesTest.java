/*
 * Asserts the main tab's edge rules against the test server: the load-more footer, the banner's
 * wrap-around page mapping, the distance shown for a spot with unusable coordinates, and the head
 * bar's response to scroll offsets. Tests start from AppStart.launchHome and reach views through
 * the AppStart and MainTabTest helpers. shownPage finds the banner page currently scrolled into
 * view.
 */
package ixraro.com.smarttourism.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import ixraro.com.smarttourism.AppStart;
import ixraro.com.smarttourism.R;
import ixraro.com.smarttourism.ServerTestBase;
import ixraro.com.smarttourism.module.Fragment.MainFragment;
import ixraro.com.smarttourism.module.activity.HomeActivity;
import ixraro.com.smarttourism.module.activity.ScenicInfoActivity;
import ixraro.com.smarttourism.module.adapter.ScenicAdapter;
import ixraro.com.smarttourism.module.entity.CityScenicBean;

import com.google.gson.Gson;

import org.junit.Test;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The rules the main tab rests on: paging stop, banner positions, unknown distance, header thresholds. */
public class MainRulesTest extends ServerTestBase {

    @Test
    public void loadMoreStopsAfterTheLastFullPageAndWhenOffline() throws Exception {
        HomeActivity home = AppStart.launchHome();
        MainFragment main = AppStart.mainFragment(home);
        View loadMore = MainTabTest.loadMoreRow(AppStart.scenicList(main));
        View spinner = loadMore.findViewById(R.id.view_xlistview_footer_progress);

        // The active network is saved so it can be restored. With no network, a click on load more
        // must not start the spinner, meaning no request is sent.
        ConnectivityManager connectivity = (ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        loadMore.performClick();
        assertEquals(View.GONE, spinner.getVisibility());
        shadowOf(connectivity).setActiveNetworkInfo(network);

        // page 1 of 10 is full: page 2 is asked for (the spinner runs until it comes)
        loadMore.performClick();
        // The spinner shows at once on the click and hides when the 14 rows arrive: 10 from page
        // one plus 4 from page two.
        assertEquals(View.VISIBLE, spinner.getVisibility());
        waitUntil(MainTabTest.rows(main, 14));
        assertEquals(View.GONE, spinner.getVisibility());
        // page 2 brought 4: nothing more is asked for
        loadMore.performClick();
        // Four is fewer than a page of ten, so the last page counts as reached and the click shows
        // no spinner.
        assertEquals(View.GONE, spinner.getVisibility());
        // Idling runs anything still queued, so a stray request would have shown up as extra rows.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(14, AppStart.rows(main));
    }

    @Test
    public void bannerPagesMapToTheirSpots() throws Exception {
        HomeActivity home = AppStart.launchHome();
        MainFragment main = AppStart.mainFragment(home);
        ViewPager pager = AppStart.banner(main);
        View head = AppStart.head(main);
        // pages 0 and 5 are copies of the last and the first picture
        String[] captions = {"天坛公园", "故宫博物院", "天安门广场", "颐和园", "天坛公园", "故宫博物院"};
        // Six pages wrap four pictures. Pages 1 to 4 are the pictures, so page 0 shows the fourth
        // and page 5 shows the first again.
        for (int page = 0; page < captions.length; page++) {
            pager.setCurrentItem(page, false);
            assertEquals("page " + page, captions[page], AppStart.text(head, R.id.scenic_name));
        }
        pager.setCurrentItem(2, false);
        // A short idle lets the pager settle its layout before the child at the scroll offset is
        // looked up.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        shownPage(pager).performClick();
        Intent detail = shadowOf(home).getNextStartedActivity();
        assertEquals(ScenicInfoActivity.class.getName(), detail.getComponent().getClassName());
        // Page 2 shows the second picture, and its spot id travels as the scenicID long extra.
        assertEquals(1002L, detail.getLongExtra("scenicID", 0));
    }

    @Test
    public void aSpotWithoutCoordinatesShowsAnUnknownDistance() throws Exception {
        ListView list = AppStart.scenicList(AppStart.mainFragment(AppStart.launchHome()));
        ScenicAdapter adapter = (ScenicAdapter) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        // Gson parses a bean with an id and a name, a lon that is not a number, and no lat.
        adapter.addData(Collections.singletonList(new Gson().fromJson("{\"id\":\"1\",\"name\":\"无坐标\",\"lon\":\"x\"}", CityScenicBean.class)), 1);
        // The row at position 1, after the list header, is expected to read 0Km for this spot.
        assertEquals("0Km", AppStart.text(list.getAdapter().getView(1, null, list), R.id.distance));
    }

    @Test
    public void headerBackgroundThresholds() throws Exception {
        HomeActivity home = AppStart.launchHome();
        int white = Color.WHITE;
        int orange = home.getResources().getColor(R.color.my_or);
        // bg, alpha drawn, top line, city colour, search icon
        Object[][] cases = {
                {0, 0, View.GONE, white, R.mipmap.question_search_w},
                {99, 99, View.GONE, white, R.mipmap.question_search_w},
                {100, 100, View.VISIBLE, orange, R.mipmap.question_search},
                {255, 255, View.VISIBLE, orange, R.mipmap.question_search},
                {1111, 255, View.VISIBLE, orange, R.mipmap.question_search},
        };
        // Each case feeds an offset to changHeadBg. The background alpha follows the offset up to
        // 255, so 1111 clamps to 255. From 100 upward the top line shows with orange text and the
        // dark search icon; below 100 the white set is used.
        for (Object[] c : cases) {
            home.changHeadBg((Integer) c[0]);
            assertEquals("alpha for " + c[0], c[1], ((ColorDrawable) home.ll_head.getBackground()).getAlpha());
            assertEquals("line for " + c[0], c[2], home.findViewById(R.id.tv_topline).getVisibility());
            assertEquals("city for " + c[0], c[3], home.tv_city.getCurrentTextColor());
            assertEquals("search for " + c[0], c[4], shadowOf(home.iv_search.getDrawable()).getCreatedFromResId());
        }
        // below 0: no line, yet the orange set
        home.changHeadBg(-5);
        assertEquals(View.GONE, home.findViewById(R.id.tv_topline).getVisibility());
        assertEquals(orange, home.tv_city.getCurrentTextColor());
    }

    /** The banner page in view. */
    private static View shownPage(ViewPager pager) {
        // A ViewPager lays its pages side by side and scrolls between them, so the page in view is
        // the child whose left edge equals the pager's scroll x.
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                return pager.getChildAt(i);
            }
        }
        throw new AssertionError("no page in view");
    }
}
