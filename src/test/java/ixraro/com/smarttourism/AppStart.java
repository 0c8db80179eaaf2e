package ixraro.com.smarttourism;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import ixraro.com.smarttourism.module.Fragment.MainFragment;
import ixraro.com.smarttourism.module.activity.GuideActivity;
import ixraro.com.smarttourism.module.activity.HomeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.InputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start: the stand-in server on loopback, then the app as Android starts it from its
 * launcher (MyApplication from the manifest, the MAIN/LAUNCHER activity found through the package
 * manager) on a device last located in 北京, followed from WelcomeActivity (through the guide on a
 * first start) to HomeActivity; prints what the home screen shows. Not a test of its own (surefire's default includes skip it):
 * {@code mvn -q test -Dtest=AppStart}. The home tests start the app through it too.
 */
public class AppStart extends ServerTestBase {

    /** Where the device was last located: 北京, by the Forbidden City. */
    public static final double LAT = 39.9163;
    public static final double LON = 116.3972;

    @Test
    public void start() throws Exception {
        System.out.println("stand-in server: " + server.getUrl());
        Activity welcome = launch(LAT, LON);
        System.out.println("launcher activity: " + welcome.getClass().getSimpleName());
        HomeActivity home = followToHome(welcome);
        System.out.println("then: " + home.getClass().getSimpleName());
        MainFragment main = mainFragment(home);
        waitForHome(main);

        System.out.println("city: " + home.tv_city.getText());
        System.out.println("banner:");
        for (String title : bannerTitles(main)) {
            System.out.println("  " + title);
        }
        System.out.println("nearby experts:");
        View head = head(main);
        int[] names = {R.id.person1_text, R.id.person2_text, R.id.person3_text, R.id.person4_text, R.id.person5_text};
        for (int id : names) {
            System.out.println("  " + text(head, id));
        }
        System.out.println("  sixth slot: " + ((TextView) ((ViewGroup) head.findViewById(R.id.person6).getParent()).getChildAt(1)).getText());
        System.out.println("scenic list:");
        ListView list = scenicList(main);
        for (int i = 1; i <= rows(main); i++) {
            View row = list.getAdapter().getView(i, null, list);
            System.out.println("  " + text(row, R.id.scenic_name) + "  " + text(row, R.id.distance) + "  " + text(row, R.id.scenic_type));
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            View content = dialog.getWindow().getDecorView();
            System.out.println("dialog: " + text(content, R.id.title) + " - " + text(content, R.id.msg));
        }
    }

    /** The start as the tests use it: launched in 北京 and followed to the loaded home screen. */
    public static HomeActivity launchHome() throws Exception {
        HomeActivity home = followToHome(launch(LAT, LON));
        waitForHome(mainFragment(home));
        return home;
    }

    /**
     * Gives the device location permission and a last known location at lat, lon, then starts the
     * activity that the launcher intent of the app's package resolves to.
     */
    public static Activity launch(double lat, double lon) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lon);
        location.setAccuracy(20);
        location.setTime(System.currentTimeMillis());
        shadowOf(manager).simulateLocation(location);

        return start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    /** Follows the welcome screen to the home screen and starts it. */
    public static HomeActivity followToHome(Activity welcome) throws Exception {
        return (HomeActivity) start(toHome(welcome));
    }

    /**
     * Waits (real time, at most 10 s) until Welcome's copy of cityid.db is whole, as the 800 ms give
     * it time to be on a device, then passes those 800 ms; on a first start goes through the guide
     * (printing its pages, swiping to the last and tapping it). The intent that opens Home.
     */
    public static Intent toHome(Activity welcome) throws Exception {
        final File copy = new File(welcome.getFilesDir(), "cityid.db");
        final long size = length(welcome.getAssets().open("cityid.db"));
        waitUntil(() -> copy.length() == size);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
        Intent next = shadowOf(welcome).getNextStartedActivity();
        if (next.getComponent().getClassName().equals(GuideActivity.class.getName())) {
            Activity guide = start(next);
            ViewPager pager = (ViewPager) guide.findViewById(R.id.guide_view);
            int pages = pager.getAdapter().getCount();
            for (int page = 0; page < pages; page++) {
                pager.setCurrentItem(page, false);
                shadowOf(Looper.getMainLooper()).idle();
                System.out.println("guide page " + (page + 1) + " of " + pages);
            }
            shownPage(pager).performClick();
            next = shadowOf(guide).getNextStartedActivity();
        }
        return next;
    }

    /** The image of the page a pager shows (the child laid out where the pager has scrolled to). */
    public static View shownPage(ViewPager pager) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            ViewGroup page = (ViewGroup) pager.getChildAt(i);
            if (page.getLeft() == pager.getScrollX()) {
                return page.getChildAt(0);
            }
        }
        throw new AssertionError("no page shown");
    }

    private static long length(InputStream in) throws Exception {
        long length = 0;
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) != -1; ) {
            length += n;
        }
        in.close();
        return length;
    }

    /** Starts the activity intent names, as the system would. */
    public static Activity start(Intent intent) throws Exception {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    public static MainFragment mainFragment(HomeActivity home) {
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MainFragment) {
                return (MainFragment) fragment;
            }
        }
        throw new AssertionError("no main tab");
    }

    /** Waits until the main tab shows its banner, nearby experts and scenic list. */
    public static void waitForHome(final MainFragment main) throws Exception {
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return banner(main).getAdapter() != null && text(head(main), R.id.person1_text).length() > 0
                        && rows(main) > 0;
            }
        });
    }

    public static ListView scenicList(MainFragment main) {
        return (ListView) main.getView().findViewById(R.id.scenic_list);
    }

    /** The scenic rows the list holds (without its header and footers). */
    public static int rows(MainFragment main) {
        ListView list = scenicList(main);
        return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    /** The list's header: banner, entries, nearby experts. */
    public static View head(MainFragment main) {
        ListView list = scenicList(main);
        return ((HeaderViewListAdapter) list.getAdapter()).getView(0, null, list);
    }

    /** The banner's pager. */
    public static ViewPager banner(MainFragment main) {
        return (ViewPager) ((ViewGroup) head(main).findViewById(R.id.banner)).getChildAt(0);
    }

    /** The caption the header shows for each banner picture, swiping through them in turn. */
    public static List<String> bannerTitles(MainFragment main) {
        ViewPager pager = banner(main);
        List<String> titles = new ArrayList<String>();
        for (int page = 1; page < pager.getAdapter().getCount() - 1; page++) {
            pager.setCurrentItem(page, false);
            titles.add(text(head(main), R.id.scenic_name));
        }
        pager.setCurrentItem(1, false);
        return titles;
    }

    public static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}
