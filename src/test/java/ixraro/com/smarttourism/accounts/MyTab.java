package ixraro.com.smarttourism.accounts;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import ixraro.com.smarttourism.AppStart;
import ixraro.com.smarttourism.R;
import ixraro.com.smarttourism.module.Fragment.MyFragment;
import ixraro.com.smarttourism.module.activity.HomeActivity;
import ixraro.com.smarttourism.module.activity.LoginActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static ixraro.com.smarttourism.ServerTestBase.waitUntil;
import static ixraro.com.smarttourism.accounts.AccountsTestBase.idle;
import static ixraro.com.smarttourism.accounts.AccountsTestBase.next;
import static org.robolectric.Shadows.shadowOf;

/** The my tab of the home screen: what it shows, its entries, leaving it for a screen and coming back. */
class MyTab {
    private final ActivityController<HomeActivity> home;

    private MyTab(ActivityController<HomeActivity> home) {
        this.home = home;
    }

    /** The app started from its launcher (as AppStart does), the home screen loaded, the my tab tapped. */
    static MyTab open() throws Exception {
        Activity welcome = AppStart.launch(AppStart.LAT, AppStart.LON);
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class, AppStart.toHome(welcome)).setup();
        AppStart.waitForHome(AppStart.mainFragment(home.get()));
        while (shadowOf(home.get()).getNextStartedActivity() != null) {
            // only what the my tab starts counts from here
        }
        AccountsTestBase.click(home.get(), R.id.my_tab);
        return new MyTab(home);
    }

    Activity activity() {
        return home.get();
    }

    private View view() {
        for (Fragment fragment : home.get().getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MyFragment) {
                return fragment.getView();
            }
        }
        throw new AssertionError("no my tab");
    }

    View find(int id) {
        return view().findViewById(id);
    }

    String text(int id) {
        return ((TextView) find(id)).getText().toString();
    }

    void tap(int id) {
        find(id).performClick();
        idle();
    }

    /** Taps the entry id; the screen it opens in front of the home screen. */
    <T extends Activity> T open(int id, Class<T> cls) {
        tap(id);
        home.pause().stop();
        return next(activity(), cls);
    }

    LoginActivity openLogin() {
        return open(R.id.tv_update_info, LoginActivity.class);
    }

    /** The home screen in front again after the screen in front of it closed. */
    void back() {
        home.restart().resume();
        idle();
    }

    void waitForText(int id, String expected) throws Exception {
        waitUntil(() -> text(id).equals(expected));
    }
}
