/*
 * Tests the scenic detail screen: its header texts, spot list, map markers and info windows,
 * folding card and keep button. They also cover the collection screen that lists kept spots and
 * follows keep and unkeep, and the detail's entries to nearby people and the guide page. The
 * static helpers are shared with the album, play and rules tests. detail(...) builds the activity
 * from an intent and returns only after the server's spot list has filled the list view. text,
 * icon and shown read a child's text, its drawable's resource id and its visibility.
 */
package ixraro.com.smarttourism.scenic;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import ixraro.com.smarttourism.AppStart;
import ixraro.com.smarttourism.MyApplication;
import ixraro.com.smarttourism.R;
import ixraro.com.smarttourism.ServerTestBase;
import ixraro.com.smarttourism.module.activity.HomeActivity;
import ixraro.com.smarttourism.module.activity.KeepActivity;
import ixraro.com.smarttourism.module.activity.LoginActivity;
import ixraro.com.smarttourism.module.activity.NearPersonActivity;
import ixraro.com.smarttourism.module.activity.ScenicInfoActivity;
import ixraro.com.smarttourism.module.activity.WebActivity;
import ixraro.com.smarttourism.util.SpUtils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** J19 scenic detail, J20 keep and the collection, J24 the detail's entries. */
public class ScenicInfoTest extends ServerTestBase {

    /** The application of the running test (each test has its own). */
    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    @Before
    public void noPlayback() {
        // The flag is static and outlives a test, so it is reset before each one.
        MyApplication.isplay = false;
    }

    /** The detail the home screen's main tab opens from its first scenic row (故宫博物院). */
    static ActivityController<ScenicInfoActivity> detailFromHome(HomeActivity home) throws Exception {
        // The row is clicked through the list so that the intent is the one the app builds itself;
        // detail(Intent) then starts it.
        shadowOf(AppStart.scenicList(AppStart.mainFragment(home))).performItemClick(1);
        return detail(shadowOf(home).getNextStartedActivity());
    }

    /** The detail as a scenic row (main tab, search, collection) opens it. */
    static ActivityController<ScenicInfoActivity> detail(long scenicID) throws Exception {
        Intent intent = new Intent(app(), ScenicInfoActivity.class);
        // The ID goes in as a long, the type the search test reads back with getLongExtra for the
        // same key.
        intent.putExtra("scenicID", scenicID);
        return detail(intent);
    }

    static ActivityController<ScenicInfoActivity> detail(Intent intent) throws Exception {
        // Fails early if the caller passes an intent meant for another screen.
        assertEquals(ScenicInfoActivity.class.getName(), intent.getComponent().getClassName());
        // setup() runs the activity through create, start and resume, so its data request is
        // already sent on return.
        final ActivityController<ScenicInfoActivity> controller = Robolectric.buildActivity(ScenicInfoActivity.class, intent).setup();
        // Rows appear only once the server's answer is bound, so a count above zero marks the
        // detail as loaded.
        waitUntil(() -> rows(controller.get()).getCount() > 0);
        return controller;
    }

    static ListAdapter rows(ScenicInfoActivity activity) {
        ListAdapter adapter = ((ListView) activity.findViewById(R.id.scenic_list)).getAdapter();
        // With no adapter set yet, an empty HeaderViewListAdapter stands in so that getCount()
        // gives 0 and the wait keeps polling instead of throwing.
        return adapter == null ? new HeaderViewListAdapter(null, null, null) : adapter;
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    static int icon(View parent, int id) {
        // Reads, through the drawable's shadow, the resource id the image was created from, so
        // icons compare as R.mipmap constants.
        return shadowOf(((ImageView) parent.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    static int shown(View parent, int id) {
        return parent.findViewById(id).getVisibility();
    }

    @Test
    public void detailShowsSpotSubSpotsAndMap() throws Exception {
        ScenicInfoActivity activity = detailFromHome(AppStart.launchHome()).get();
        View root = activity.getWindow().getDecorView();
        assertEquals("故宫博物院", text(root, R.id.scenic_name));
        assertEquals("5星级", text(root, R.id.lever));
        assertEquals("票价：60", text(root, R.id.money));
        assertEquals(R.mipmap.scenic_collect_write, icon(root, R.id.collect));

        // the spot and its sub-spots, with their distance from where the home screen located us
        ListView list = (ListView) activity.findViewById(R.id.scenic_list);
        // Four rows: the spot itself, then its three sub-spots (太和殿, 乾清宫 and 御花园 appear below).
        assertEquals(4, rows(activity).getCount());
        View first = rows(activity).getView(0, null, list);
        View second = rows(activity).getView(1, null, list);
        assertEquals("故宫博物院", text(first, R.id.item_title));
        // The spot's own row hides its distance; sub-spot rows show one, like 0.15Km here.
        assertEquals(View.GONE, shown(first, R.id.distance));
        assertEquals("太和殿", text(second, R.id.item_title));
        assertEquals("0.15Km", text(second, R.id.distance));

        // the list unfolds from the play bar and folds with its close button
        assertEquals(View.GONE, shown(root, R.id.gone_list_rl));
        activity.findViewById(R.id.play_layout).performClick();
        assertEquals(View.VISIBLE, shown(root, R.id.gone_list_rl));
        activity.findViewById(R.id.close_play).performClick();
        assertEquals(View.GONE, shown(root, R.id.gone_list_rl));

        // a tap on the map folds the card into the title bar, a tap on the title unfolds it
        ViewGroup map = (ViewGroup) activity.findViewById(R.id.map);
        // A down and up pair at 5 px in from the map's lower left corner, dispatched directly to
        // the map view.
        tap(map, 5, map.getHeight() - 5);
        assertEquals(View.GONE, shown(root, R.id.top_layout));
        assertEquals(View.VISIBLE, shown(root, R.id.head_layout));
        assertEquals("故宫博物院", text(root, R.id.head_title));
        activity.findViewById(R.id.head_title_layout).performClick();
        assertEquals(View.VISIBLE, shown(root, R.id.top_layout));
        assertEquals(View.GONE, shown(root, R.id.head_layout));

        // one marker per spot; a tapped marker shows its info window with the spot's name
        assertEquals(4, map.getChildCount());
        map.getChildAt(2).performClick();
        assertEquals(5, map.getChildCount());
        assertEquals("乾清宫", text(map.getChildAt(4), R.id.pop_name));
        // a row of the list shows its marker's window
        activity.findViewById(R.id.play_layout).performClick();
        // Row 3 is the fourth spot, 御花园. Its window is read from the last child because windows
        // are appended after the markers.
        shadowOf(list).performItemClick(3);
        assertEquals(View.GONE, shown(root, R.id.gone_list_rl));
        assertEquals("御花园", text(map.getChildAt(map.getChildCount() - 1), R.id.pop_name));

        // J20 logged out: keeping asks to log in first
        activity.findViewById(R.id.change_collect).performClick();
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("您需要登录才能进行,是否要登录?", shadowOf(prompt).getMessage().toString());
        // The positive button leads, once the looper is idled, to the login screen being started.
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void collectionListsKeptSpotsAndFollowsUnkeepAndKeep() throws Exception {
        // A stored user id, unlike the first test where none is set and keeping asks for a login.
        SpUtils.setPrefInt(app(), "myuserid", 1);
        HomeActivity home = AppStart.launchHome();
        home.findViewById(R.id.my_tab).performClick();
        home.findViewById(R.id.collect_layout).performClick();
        Intent collection = shadowOf(home).getNextStartedActivity();
        assertEquals(KeepActivity.class.getName(), collection.getComponent().getClassName());
        // opened offline, then the network is back and the list is pulled up for more
        ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();
        // With no active network while the activity is set up, the list starts offline. The saved
        // info is restored before more(list) is called, so that pull reaches the server.
        shadowOf(cm).setActiveNetworkInfo(null);
        ActivityController<KeepActivity> keep = Robolectric.buildActivity(KeepActivity.class, collection).setup();
        final ListView list = (ListView) keep.get().findViewById(R.id.lv_lv);
        shadowOf(cm).setActiveNetworkInfo(online);
        keep.get().more(list);
        // The adapter has one row besides the kept spots, so 3 kept spots give a count of 4.
        waitUntil(() -> list.getAdapter().getCount() - 1 == 3);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("外滩", text(row, R.id.scenic_name));
        assertEquals(View.GONE, shown(row, R.id.distance));
        assertEquals("颐和园", text(list.getAdapter().getView(1, null, list), R.id.scenic_name));

        // Row 1 is 颐和园, so its detail opens with the red kept icon.
        shadowOf(list).performItemClick(1);
        ScenicInfoActivity activity = detail(shadowOf(keep.get()).getNextStartedActivity()).get();
        View root = activity.getWindow().getDecorView();
        assertEquals("颐和园", text(root, R.id.scenic_name));
        assertEquals(R.mipmap.scenic_collect_red, icon(root, R.id.collect));
        activity.findViewById(R.id.change_collect).performClick();
        // The unkeep answer comes back asynchronously, so the test waits for its toast before
        // checking the icon.
        waitUntil(() -> "景区取消收藏".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(R.mipmap.scenic_collect_write, icon(root, R.id.collect));
        // Pausing and resuming the collection makes it reload: one spot fewer, 2 left.
        keep.pause().resume();
        waitUntil(() -> list.getAdapter().getCount() - 1 == 2);

        activity.findViewById(R.id.change_collect).performClick();
        waitUntil(() -> "景区收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(R.mipmap.scenic_collect_red, icon(root, R.id.collect));
        keep.pause().resume();
        waitUntil(() -> list.getAdapter().getCount() - 1 == 3);
        // The spot kept again comes back at row 0, ahead of 外滩.
        assertEquals("颐和园", text(list.getAdapter().getView(0, null, list), R.id.scenic_name));
    }

    @Test
    public void entriesOpenNearbyPeopleAndGuide() throws Exception {
        // The stored city id is what the nearby-people entry passes on as its cityID extra.
        SpUtils.setPrefInt(app(), "maincityid", 781);
        ScenicInfoActivity activity = detail(1003).get();
        activity.findViewById(R.id.person_layout).performClick();
        Intent near = shadowOf(activity).getNextStartedActivity();
        assertEquals(NearPersonActivity.class.getName(), near.getComponent().getClassName());
        assertEquals(781, near.getIntExtra("cityID", -1));
        assertEquals(NearPersonActivity.NEAR, near.getIntExtra("type", -1));
        activity.findViewById(R.id.visitora_layout).performClick();
        Intent guide = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), guide.getComponent().getClassName());
        // The guide page is a WebActivity opened with type 2 and the spot's ID as an int extra
        // named scenicid.
        assertEquals(2, guide.getIntExtra("type", -1));
        assertEquals(1003, guide.getIntExtra("scenicid", -1));
    }

    /**
     * Dispatches a down at time t and an up 50 ms later at the same point straight to the view,
     * without idling the looper afterwards.
     */
    static void tap(View view, float x, float y) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }
}
