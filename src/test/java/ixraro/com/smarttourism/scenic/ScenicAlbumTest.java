/*
 * Drives one album flow through Robolectric. It opens scenic 1001's detail, follows the album
 * entry into a photo grid and checks paging: 10 items, then 14, then no third page. A refresh
 * brings the grid back to 10, and a tap on the third photo opens the preview with index 2 and all
 * ten URLs. In the preview the test checks the pager's page and the "n/total" hint, then taps the
 * loaded photo, which finishes the viewer. The inherited waitUntil polls the conditions built by
 * count and by the photo's drawable while the server's answers arrive.
 */
package ixraro.com.smarttourism.scenic;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.ArrayList;
import java.util.concurrent.Callable;

import ixraro.com.smarttourism.R;
import ixraro.com.smarttourism.ServerTestBase;
import ixraro.com.smarttourism.module.activity.PhotoAlbumActivity;
import ixraro.com.smarttourism.module.activity.PreviewImagviewActivity;
import ixraro.com.smarttourism.module.activity.ScenicInfoActivity;
import uk.co.senab.photoview.PhotoView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J22 photo album from the scenic detail, J23 preview from the album. */
public class ScenicAlbumTest extends ServerTestBase {

    @Test
    public void albumPagesRefreshesAndOpensPreview() throws Exception {
        ScenicInfoActivity detail = ScenicInfoTest.detail(1001).get();
        detail.findViewById(R.id.photo_album_layout).performClick();
        Intent intent = shadowOf(detail).getNextStartedActivity();
        assertEquals(PhotoAlbumActivity.class.getName(), intent.getComponent().getClassName());
        PhotoAlbumActivity album = Robolectric.buildActivity(PhotoAlbumActivity.class, intent).setup().get();
        final RecyclerView grid = (RecyclerView) album.findViewById(R.id.rv_scenicPhoto);
        waitUntil(count(grid, 10));

        // A scroll far past the end reaches the last row and brings the next page; 10 rows plus a
        // short page of 4 gives 14.
        grid.scrollBy(0, 100000);
        waitUntil(count(grid, 14));
        // the last page came back short: scrolling onto the end again asks for no further page
        grid.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        grid.scrollBy(0, 100000);
        // A real sleep gives any request that the scroll sent time to come back before the looper
        // is drained and the count is read.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(14, grid.getAdapter().getItemCount());

        grid.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        // A pull calls the layout's refresh listener once the spinner's animation ends, which
        // needs drawn frames; the listener is called as the pull would.
        album.onRefresh();
        waitUntil(count(grid, 10));

        // The view holder exists only because position 2 is laid out after the scroll back to the
        // top.
        grid.findViewHolderForAdapterPosition(2).itemView.performClick();
        Intent preview = shadowOf(album).getNextStartedActivity();
        assertEquals(PreviewImagviewActivity.class.getName(), preview.getComponent().getClassName());
        // The extras carry the tapped adapter position and the grid's URL list as it stands after
        // the refresh, so 10 entries.
        assertEquals(2, preview.getIntExtra("item", -1));
        ArrayList<String> photos = preview.getStringArrayListExtra("photoList");
        assertEquals(10, photos.size());
        // Position 2 is the third photo, hence number 3 in its file name.
        assertTrue(photos.get(2).endsWith("/pic/album-1001-3.png"));

        PreviewImagviewActivity viewer = Robolectric.buildActivity(PreviewImagviewActivity.class, preview).setup().get();
        ViewPager pager = (ViewPager) viewer.findViewById(R.id.viewPager);
        TextView hint = (TextView) viewer.findViewById(R.id.photo_hint_text);
        assertEquals(2, pager.getCurrentItem());
        // The hint is position plus one over the list size: index 2 of 10 gives "3/10".
        assertEquals("3/10", hint.getText().toString());
        // With smoothScroll false the page changes at once, so the hint is already "4/10" before
        // the looper is idled.
        pager.setCurrentItem(3, false);
        assertEquals("4/10", hint.getText().toString());
        // Idling lets the pager lay out the new page before current() looks for it by its offset.
        shadowOf(Looper.getMainLooper()).idle();
        final PhotoView photo = current(pager);
        waitUntil(() -> photo.getDrawable() != null);
        tap(photo);
        assertTrue(viewer.isFinishing());
    }

    /**
     * Returns the child whose left edge equals the pager's scroll offset, which is the page on
     * screen, or null when no child lines up. The cast takes every page to be a PhotoView.
     */
    private static PhotoView current(ViewPager pager) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            View child = pager.getChildAt(i);
            if (child.getLeft() == pager.getScrollX()) {
                return (PhotoView) child;
            }
        }
        return null;
    }

    /**
     * Sends a down and then an up 50 ms later at the view's centre. It then advances the main
     * looper by one second so that tap handling posted with a delay also runs.
     */
    private static void tap(View view) {
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        float y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /**
     * The condition is read on each poll, not when it is built; it holds once the grid's adapter
     * has exactly n items.
     */
    private static Callable<Boolean> count(final RecyclerView grid, final int n) {
        return () -> grid.getAdapter().getItemCount() == n;
    }
}
