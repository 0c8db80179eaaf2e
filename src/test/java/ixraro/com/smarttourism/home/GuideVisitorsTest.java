/*
 * Checks the first-start guide pager and the visitors screen with Robolectric alone, launching the
 * app through AppStart and following the intents the welcome screen starts. The guide test keeps
 * the preference its last page sets, so the second launch in the same test sees the guide as
 * already shown.
 */
package ixraro.com.smarttourism.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;

import ixraro.com.smarttourism.AppStart;
import ixraro.com.smarttourism.R;
import ixraro.com.smarttourism.module.activity.GuideActivity;
import ixraro.com.smarttourism.module.activity.HomeActivity;
import ixraro.com.smarttourism.module.activity.VisitorsActivity;
import ixraro.com.smarttourism.util.SharedPreferencesUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J8 the guide pages on the first start of a version and J9 the visitors screen (nothing in the app starts it). */
@RunWith(RobolectricTestRunner.class)
public class GuideVisitorsTest {

    /** The screen the welcome screen opens after 800 ms (the permission request it made before left aside). */
    private static Intent openedAfter800ms(Activity welcome) {
        // Advances the paused main looper by 800 ms so the delayed start fires; the first started
        // intent is the screen to follow.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
        Intent opened = shadowOf(welcome).getNextStartedActivity();
        // Draining the rest of the queue leaves later getNextStartedActivity calls on this
        // activity returning null.
        while (shadowOf(welcome).getNextStartedActivity() != null) {
            // the READ_PHONE_STATE request
        }
        return opened;
    }

    @Test
    public void firstStartShowsTheGuideWhoseLastPageOpensHomeASecondStartGoesStraightHome() throws Exception {
        Activity welcome = AppStart.launch(AppStart.LAT, AppStart.LON);
        GuideActivity guide = (GuideActivity) AppStart.start(openedAfter800ms(welcome));
        ViewPager pager = (ViewPager) guide.findViewById(R.id.guide_view);
        // There are three pages, and only a click on the last one leaves the guide.
        assertEquals(3, pager.getAdapter().getCount());
        // the first two pages only show
        for (int page = 0; page < 2; page++) {
            pager.setCurrentItem(page, false);
            // Idling lays out the newly selected page so that shownPage finds the view now in
            // place.
            shadowOf(Looper.getMainLooper()).idle();
            AppStart.shownPage(pager).performClick();
            assertNull(shadowOf(guide).getNextStartedActivity());
        }
        pager.setCurrentItem(2, false);
        shadowOf(Looper.getMainLooper()).idle();
        AppStart.shownPage(pager).performClick();
        // The click on the last page stores true under the version-keyed name SP_GuidePage1.0,
        // starts Home and finishes the guide. That stored value is what sends the second launch
        // straight to Home.
        assertTrue(SharedPreferencesUtil.getSharedPreferences("SP_GuidePage", "SP_GuidePage1.0", false));
        assertEquals(HomeActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
        assertTrue(guide.isFinishing());

        assertEquals(HomeActivity.class.getName(), openedAfter800ms(AppStart.launch(AppStart.LAT, AppStart.LON)).getComponent().getClassName());
    }

    @Test
    public void visitorsScreenOpens() {
        // setup() runs create, start and resume; isShown is true only if the content view and each
        // of its parents are visible and attached to a window.
        VisitorsActivity visitors = Robolectric.buildActivity(VisitorsActivity.class).setup().get();
        assertFalse(visitors.isFinishing());
        assertTrue(visitors.getWindow().getDecorView().findViewById(android.R.id.content).isShown());
    }
}
