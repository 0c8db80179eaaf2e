/*
 * Drives the footprint screens under Robolectric through helpers inherited from FootTestBase: a
 * photo's EXIF coordinates, posting a picture, the like toggle on a detail screen and paging of
 * the hot list. Each test opens an activity with an intent, acts on its views, then waits for the
 * resulting list, text or count before asserting. A screen started by another is built from the
 * intent that screen started, so the steps run in the order open, act, waitForStart, open.
 */
package ixraro.com.smarttourism.foot;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.media.ExifInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import ixraro.com.smarttourism.R;
import ixraro.com.smarttourism.module.activity.CityFootInfoActivity;
import ixraro.com.smarttourism.module.activity.FootPrintActivity;
import ixraro.com.smarttourism.module.activity.SendFootActivity;
import ixraro.com.smarttourism.util.GaodeUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class FootprintRulesTest extends FootTestBase {

    /** GPSChange turns ExifInterface's degree/minute/second rationals into decimal degrees. */
    @Test
    public void gpsChangeReadsExifRationals() throws Exception {
        // The helper's two strings are the latitude and longitude rationals; passing null for
        // both, as the next test does, gives a picture without GPS tags.
        File photo = photo("tagged.jpg", "39/1,54/1,1512/100", "116/1,24/1,2664/100");
        ExifInterface exif = new ExifInterface(photo.getPath());
        // Worked: 39 + 54/60 + 15.12/3600 = 39 + 0.9 + 0.0042 = 39.9042; the longitude is 116 +
        // 24/60 + 26.64/3600 = 116.4 + 0.0074 = 116.4074.
        assertEquals(39.9042, GaodeUtils.GPSChange(exif.getAttribute("GPSLatitude")), 1e-6);
        assertEquals(116.4074, GaodeUtils.GPSChange(exif.getAttribute("GPSLongitude")), 1e-6);
        // Each rational is divided out before summing: 3600/100 is 36 seconds, so 30 + 15/60 +
        // 36/3600 = 30.26. 45/2 shows that a degree numerator need not be over 1.
        assertEquals(30.26, GaodeUtils.GPSChange("30/1,15/1,3600/100"), 1e-9);
        assertEquals(22.5, GaodeUtils.GPSChange("45/2,0/1,0/1"), 1e-9);
    }

    /** A picture without GPS tags is posted to the stored city and heads its new list. */
    @Test
    public void aPictureWithoutGpsTakesTheStoredCity() throws Exception {
        login(1, "小王");
        Intent intent = new Intent(app, SendFootActivity.class);
        // The send screen takes the picture through the picurl extra, so the test controls which
        // file, and which tags, reach the post.
        intent.putExtra("picurl", photo("plain.jpg", null, null).getPath());
        final SendFootActivity send = open(SendFootActivity.class, intent);
        ((EditText) send.findViewById(R.id.et_sendfoot)).setText("胡同里的午后");
        tap(send.findViewById(R.id.right_iv));
        // The post is known to be done only when the send screen finishes; it then starts
        // FootPrintActivity, whose intent is used to build that screen.
        waitForFinish(send);
        FootPrintActivity activity = open(FootPrintActivity.class, waitForStart(send));
        tap(activity.findViewById(R.id.new_tab));
        // list(activity, 1) is the page behind new_tab; the new post is expected at adapter
        // position 0, the head of the first page of ten.
        RecyclerView cards = cards(list(activity, 1));
        waitForCount(cards.getAdapter(), 10);
        cards.findViewHolderForAdapterPosition(0).itemView.performClick();
        CityFootInfoActivity detail = open(CityFootInfoActivity.class, waitForStart(activity));
        // Zero replies is waited for so the detail load has finished before its text is read.
        waitForRows(replies(detail), 0);
        assertEquals("胡同里的午后", text(detail, R.id.tv_foot_info_context));
        assertEquals("北京", text(detail, R.id.tv_foot_info_sendcity));
    }

    /**
     * The like state comes from the server: a liked footprint counts down on the first tap and up
     * on the next; logged out, a tap only asks to log in.
     */
    @Test
    public void likeCountFollowsTheServerState() throws Exception {
        // Footprint 12 starts at five likes with two replies; logged out, the tap must show the
        // login dialog and leave the count at 5.
        CityFootInfoActivity loggedOut = openDetail(12);
        waitForRows(replies(loggedOut), 2);
        tap(loggedOut.findViewById(R.id.tv_foot_info_like));
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("登录提示", shadowOf(prompt).getTitle().toString());
        assertEquals("5", text(loggedOut, R.id.tv_foot_info_like));

        login(1, "小王");
        // After login the screen is opened afresh, so its like state is read again for this user:
        // the iszan icon shows it as already liked.
        CityFootInfoActivity detail = openDetail(12);
        waitForRows(replies(detail), 2);
        ImageView icon = (ImageView) detail.findViewById(R.id.iv_foot_info_like);
        TextView count = (TextView) detail.findViewById(R.id.tv_foot_info_like);
        assertEquals(R.mipmap.foot_iszan, shadowOf(icon.getDrawable()).getCreatedFromResId());
        assertEquals("5", count.getText().toString());
        // Both the icon and the count text toggle the like. The first tap un-likes (5 → 4, nozan
        // icon) and the tap on the count likes again (4 → 5).
        tap(icon);
        waitForText(count, "4");
        assertEquals(R.mipmap.foot_nozan, shadowOf(icon.getDrawable()).getCreatedFromResId());
        tap(count);
        waitForText(count, "5");
        assertEquals(R.mipmap.foot_iszan, shadowOf(icon.getDrawable()).getCreatedFromResId());
    }

    /**
     * The bottom asks for the page after the last one shown; past the end nothing is added twice,
     * offline nothing is asked, and showing the tab again starts from the first page.
     */
    @Test
    public void nextPageRule() throws Exception {
        FootPrintActivity activity = openFootPrints();
        // Index 0 is the hot tab's list. Its first page holds ten cards, and scrolling far past
        // the bottom asks for page two, which brings four more.
        RecyclerView hot = cards(list(activity, 0));
        waitForCount(hot.getAdapter(), 10);
        hot.scrollBy(0, 100000);
        waitForCount(hot.getAdapter(), 14);
        // A one-element array lets the anonymous observer count onChanged calls, because a
        // captured local must be final.
        final int[] answers = new int[1];
        hot.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                answers[0]++;
            }
        });
        // A second scroll to the bottom gets exactly one answer, yet the count stays 14: the empty
        // page past the end adds nothing.
        hot.scrollBy(0, 100000);
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return answers[0] == 1;
            }
        });
        assertEquals(14, hot.getAdapter().getItemCount());

        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();
        // Clearing the active network makes the app see no connection. Scrolling up and then down
        // retriggers the bottom check, which shows the offline toast instead of asking.
        shadowOf(cm).setActiveNetworkInfo(null);
        hot.scrollBy(0, -500);
        hot.scrollBy(0, 100000);
        assertEquals("网络已断开,请检查网络", ShadowToast.getTextOfLatestToast());
        // The saved network is put back so the tab reload below can reach the server.
        shadowOf(cm).setActiveNetworkInfo(online);

        // Leaving the hot tab and showing it again reloads from page one: ten cards with ten
        // distinct ids, so old cards were not kept beside new ones. The next page then brings the
        // total to 14 again.
        tap(activity.findViewById(R.id.new_tab));
        tap(activity.findViewById(R.id.hot_tab));
        waitForCount(hot.getAdapter(), 10);
        Set<Long> ids = new HashSet<Long>();
        for (int i = 0; i < 10; i++) {
            ids.add(hot.getAdapter().getItemId(i));
        }
        assertEquals(10, ids.size());
        hot.scrollBy(0, 100000);
        waitForCount(hot.getAdapter(), 14);
    }
}
