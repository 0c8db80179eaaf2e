/*
 * Runs the home screen against the test server from ServerTestBase: picking a city, switching the
 * three bottom tabs, and the version update dialog. Screens are launched through AppStart, and
 * asynchronous results such as list rows, banner titles and dialogs are awaited with waitUntil
 * polling a Callable. The update tests read dialogs through ShadowDialog.getLatestDialog, so each
 * checks the most recently shown dialog and needs no other dialog to appear in between.
 */
package ixraro.com.smarttourism.home;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import ixraro.com.smarttourism.AppStart;
import ixraro.com.smarttourism.R;
import ixraro.com.smarttourism.ServerTestBase;
import ixraro.com.smarttourism.module.Fragment.MainFragment;
import ixraro.com.smarttourism.module.Fragment.MyFragment;
import ixraro.com.smarttourism.module.Fragment.TripAssistantFragment;
import ixraro.com.smarttourism.module.activity.HomeActivity;
import ixraro.com.smarttourism.module.view.CYProgressBar;
import ixraro.com.smarttourism.util.FilePathUtils;
import ixraro.com.smarttourism.util.SpUtils;

import com.zaaach.citypicker.CityPickerActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J3 city pick, J4 tabs and J5 update, on the home screen. */
public class HomeActivityTest extends ServerTestBase {

    @Test
    public void pickedCityReloadsTheMainTab() throws Exception {
        HomeActivity home = AppStart.launchHome();
        final MainFragment main = AppStart.mainFragment(home);
        home.tv_city.performClick();
        // The city label starts the picker for a result. The pending request's intent is kept so
        // that the same intent both builds the picker and is passed back with the result.
        Intent pick = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(CityPickerActivity.class.getName(), pick.getComponent().getClassName());

        // The second child of the picker's content root is its city list; an item click at
        // position 1 picks the second city and sets the result intent.
        Activity picker = Robolectric.buildActivity(CityPickerActivity.class, pick).setup().get();
        // the picker lists cityid.db in id order: 北京, 上海, ...
        ViewGroup root = (ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        ((ListView) root.getChildAt(1)).performItemClick(null, 1, 1);
        assertEquals("上海", shadowOf(picker).getResultIntent().getStringExtra("picked_city"));
        // receiveResult delivers the picker's code and intent to home as onActivityResult would,
        // which is what starts the reload.
        shadowOf(home).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());

        // Five rows is the 上海 list. Waiting on it makes sure the reload has finished before the
        // label, the stored id 782 and the rows are checked.
        waitUntil(MainTabTest.rows(main, 5));
        assertEquals("上海", home.tv_city.getText().toString());
        assertEquals("上海", main.location_text.getText().toString());
        assertEquals(782, SpUtils.getPrefInt(home, "maincityid", 0));
        // Position 1 of the header-wrapped adapter is the first spot after the list header.
        assertEquals("外滩", AppStart.text(AppStart.scenicList(main).getAdapter().getView(1, null, AppStart.scenicList(main)), R.id.scenic_name));
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return AppStart.bannerTitles(main).equals(Arrays.asList("外滩", "豫园", "东方明珠", "田子坊"));
            }
        });
        // 上海 has one expert, too few for the row
        waitUntil(() -> AppStart.head(main).findViewById(R.id.ll_hint_near).getVisibility() == View.GONE);
    }

    @Test
    public void tabsSwitchWithTheirIcons() throws Exception {
        // An ActivityController is kept, unlike launchHome, so the screen can be recreated later;
        // the intent comes from following the welcome screen to Home.
        ActivityController<HomeActivity> screen = Robolectric.buildActivity(HomeActivity.class,
                AppStart.toHome(AppStart.launch(AppStart.LAT, AppStart.LON))).setup();
        HomeActivity home = screen.get();
        home.findViewById(R.id.trip_assist_tab).performClick();
        assertTab(home, TripAssistantFragment.class, R.mipmap.main_gray, R.mipmap.trip_orange, R.mipmap.my_gray);
        // The head bar is hidden on the trip tab and shown again on the main tab.
        assertEquals(View.GONE, home.ll_head.getVisibility());
        home.findViewById(R.id.my_tab).performClick();
        assertTab(home, MyFragment.class, R.mipmap.main_gray, R.mipmap.trip_gray, R.mipmap.my_orange);
        home.findViewById(R.id.main_tab).performClick();
        assertTab(home, MainFragment.class, R.mipmap.main_orange, R.mipmap.trip_gray, R.mipmap.my_gray);
        assertEquals(View.VISIBLE, home.ll_head.getVisibility());
        // a rotation: the restored tabs are shown, none added beside them
        screen.recreate();
        // recreate() destroys the activity and rebuilds it from its saved state, so assertTab's
        // count of exactly three tab fragments catches duplicates.
        assertTab(screen.get(), MainFragment.class, R.mipmap.main_orange, R.mipmap.trip_gray, R.mipmap.my_gray);
    }

    @Test
    public void updateDownloadsButOffersNoForeignPackage() throws Exception {
        HomeActivity home = AppStart.launchHome();
        // the server has 1.1, the app is 1.0
        Dialog update = waitForDialog("检测到新版本1.1,请及时更新!");
        // The right button accepts. It opens a CYProgressBar dialog that stays up while the file
        // downloads and is dismissed when the download completes.
        update.findViewById(R.id.right).performClick();
        final Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress instanceof CYProgressBar);
        assertTrue(progress.isShowing());
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !progress.isShowing();
            }
        });
        // The text is read after dismissal, so it holds the last progress value, 100%.
        assertEquals("100%", AppStart.text(progress.getWindow().getDecorView(), R.id.view_progress_text));
        // The first 40 bytes are decoded as UTF-8 and matched against the server's content marker,
        // to show the saved file came from the update download.
        byte[] apk = Files.readAllBytes(new File(FilePathUtils.getSaveDownloadAPK()).toPath());
        assertTrue(new String(apk, 0, 40, StandardCharsets.UTF_8).startsWith("smarttourism 1.1 stand-in download"));
        // not a package signed like this app: no install is offered
        for (Intent started; (started = shadowOf(home).getNextStartedActivity()) != null; ) {
            // Every started intent is drained and checked; an ACTION_VIEW here would be an install
            // offer.
            assertFalse(Intent.ACTION_VIEW.equals(started.getAction()));
        }
    }

    @Test
    public void forcedUpdateDeclinedClosesTheApp() throws Exception {
        // This is set before launch because the update check runs as home starts; the server then
        // marks 1.1 as required, which changes the message.
        server.setForceUpdate(true);
        HomeActivity home = AppStart.launchHome();
        Dialog update = waitForDialog("检测到新版本1.1,您必须更新才能继续");
        // Left declines; under a forced update that dismisses the dialog and finishes home.
        update.findViewById(R.id.left).performClick();
        assertFalse(update.isShowing());
        assertTrue(home.isFinishing());
    }

    /**
     * Polls until the most recent dialog is showing with the expected msg text, then returns it.
     * Matching on the text lets the wait pass over any other dialog that was shown earlier.
     */
    private static Dialog waitForDialog(final String message) throws Exception {
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Dialog dialog = ShadowDialog.getLatestDialog();
                return dialog != null && dialog.isShowing() && message.equals(AppStart.text(dialog.getWindow().getDecorView(), R.id.msg));
            }
        });
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Idles the main looper so pending fragment transactions commit. It then checks that each tab
     * fragment is visible exactly when it is of the expected class, and that each tab icon was
     * created from the given mipmap.
     */
    private static void assertTab(HomeActivity home, Class<? extends Fragment> shown, int main, int trip, int my) {
        shadowOf(Looper.getMainLooper()).idle();
        int tabs = 0;
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MainFragment || fragment instanceof TripAssistantFragment || fragment instanceof MyFragment) {
                // The class name is the failure message, naming the tab that was wrongly shown or
                // hidden.
                assertEquals(fragment.getClass().getSimpleName(), shown.isInstance(fragment), !fragment.isHidden());
                tabs++;
            }
        }
        // Exactly three: a missing tab, or one added twice after recreation, fails here.
        assertEquals(3, tabs);
        assertEquals(main, icon(home, R.id.main_image));
        assertEquals(trip, icon(home, R.id.trip_assist_image));
        assertEquals(my, icon(home, R.id.my_image));
    }

    private static int icon(HomeActivity home, int id) {
        // getCreatedFromResId gives the resource id the shadowed drawable was loaded from, so
        // icons are compared by id rather than by pixels.
        return shadowOf(((ImageView) home.findViewById(id)).getDrawable()).getCreatedFromResId();
    }
}
