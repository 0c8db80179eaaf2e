/*
 * Drives StretchableListView with made-up drags to check that a long pull down calls onRefresh
 * once and a drag up at the end calls more once. Each stays blocked until stopRefresh or
 * stopLoadMore. setUp enables both, counts the two callbacks in fields, attaches a three-row
 * adapter and lays the list out. drag and send turn a start and end y into one down, five moves
 * and an up.
 */
package ixraro.com.smarttourism.module.view.stretchablelistview;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ArrayAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StretchableListViewTest {

    private StretchableListView list;
    /**
     * JUnit makes a new instance for each test, so both counters start at zero in every test.
     */
    private int refreshes;
    private int loads;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        list = new StretchableListView(activity);
        list.setPullRefreshEnable(true);
        list.setPullLoadEnable(true);
        list.setXListViewListener(new StretchableListView.IXListViewListener() {
            @Override
            public void onRefresh(View v) {
                refreshes++;
            }

            @Override
            public void more(View v) {
                loads++;
            }

            @Override
            public void toUp(View v) {
            }

            @Override
            public void toDown(View v) {
            }
        });
        list.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1,
                new String[]{"a", "b", "c"}));
        activity.setContentView(list);
        // Idling runs the layout pass. More children than the three rows means the extra header or
        // footer views are laid out too.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(list.getChildCount() > 3);
    }

    /** Presses at fromY, drags in five steps to toY and releases there. */
    private void drag(float fromY, float toY) {
        long t = SystemClock.uptimeMillis();
        send(t, t, MotionEvent.ACTION_DOWN, fromY);
        for (int i = 1; i <= 5; i++) {
            // The y values step evenly. A drag from 10 to 300 moves through 68, 126, 184, 242 and
            // 300.
            send(t, t + i * 10, MotionEvent.ACTION_MOVE, fromY + (toY - fromY) * i / 5);
        }
        send(t, t + 60, MotionEvent.ACTION_UP, toY);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void send(long downTime, long time, int action, float y) {
        // x stays at 100. Each event is recycled once the list has handled it.
        MotionEvent ev = MotionEvent.obtain(downTime, time, action, 100, y, 0);
        list.dispatchTouchEvent(ev);
        ev.recycle();
    }

    @Test
    public void pullDownRefreshesOnceUntilStopRefresh() {
        // A 50 px pull stays below the refresh threshold.
        drag(10, 60);
        assertEquals("a short pull does not refresh", 0, refreshes);

        drag(10, 300);
        assertEquals(1, refreshes);
        int top = list.getChildAt(0).getTop();
        // While refreshing, the header holds the rows below the top.
        assertTrue("rows stay pushed down while refreshing", top > 0);
        // A second long pull during the refresh does not call onRefresh again.
        drag(10, 300);
        assertEquals(1, refreshes);

        list.stopRefresh();
        shadowOf(Looper.getMainLooper()).idle();
        // After stopRefresh and an idle the header has closed, so a new pull can refresh again.
        assertEquals(0, list.getChildAt(0).getTop());
        drag(10, 300);
        assertEquals(2, refreshes);
        assertEquals(0, loads);
    }

    @Test
    public void dragToTheEndLoadsMoreOnceUntilStopLoadMore() {
        // The three rows already fill to the end, so a 150 px drag up triggers load more.
        drag(200, 50);
        assertEquals(1, loads);
        drag(200, 50);
        assertEquals(1, loads);

        // stopLoadMore alone, with no idle, is enough for the next drag to load again.
        list.stopLoadMore();
        drag(200, 50);
        assertEquals(2, loads);
        assertEquals(0, refreshes);
    }
}
