package ixraro.com.smarttourism.home;

import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import ixraro.com.smarttourism.R;
import ixraro.com.smarttourism.module.activity.GuideActivity;
import ixraro.com.smarttourism.module.activity.HomeActivity;
import ixraro.com.smarttourism.module.activity.VisitorsActivity;
import ixraro.com.smarttourism.util.SharedPreferencesUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J8 the guide pages and J9 the visitors screen (nothing in the app starts either). */
@RunWith(RobolectricTestRunner.class)
public class GuideVisitorsTest {

    @Test
    public void tappingTheThirdGuidePageSavesTheFlagAndOpensHome() {
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        ViewPager pager = (ViewPager) guide.findViewById(R.id.guide_view);
        assertEquals(3, pager.getAdapter().getCount());
        pager.setCurrentItem(2, false);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        ImageView second = null;
        ImageView third = null;
        for (int i = 0; i < pager.getChildCount(); i++) {
            ImageView image = (ImageView) ((ViewGroup) pager.getChildAt(i)).getChildAt(0);
            if (pager.getChildAt(i) instanceof RelativeLayout) {
                third = image;
            } else if (second == null) {
                second = image;
            }
        }
        // the first two pages only show
        second.performClick();
        assertNull(shadowOf(guide).getNextStartedActivity());

        third.performClick();
        assertTrue(SharedPreferencesUtil.getSharedPreferences("SP_GuidePage", "SP_GuidePage1.0", false));
        assertEquals(HomeActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
        assertTrue(guide.isFinishing());
    }

    @Test
    public void visitorsScreenOpens() {
        VisitorsActivity visitors = Robolectric.buildActivity(VisitorsActivity.class).setup().get();
        assertFalse(visitors.isFinishing());
        assertTrue(visitors.getWindow().getDecorView().findViewById(android.R.id.content).isShown());
    }
}
