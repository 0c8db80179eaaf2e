package ixraro.com.smarttourism.accounts;

import android.app.Activity;
import android.widget.TextView;

import ixraro.com.smarttourism.R;
import ixraro.com.smarttourism.module.activity.LoginActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;


import static ixraro.com.smarttourism.accounts.AccountsTestBase.idle;
import static ixraro.com.smarttourism.accounts.AccountsTestBase.next;
import static ixraro.com.smarttourism.ServerTestBase.waitUntil;

/** The my tab on screen: what it shows, its entries, and leaving it for a screen and coming back. */
class MyTab {
    final ActivityController<MyTabHost> host;

    private MyTab(ActivityController<MyTabHost> host) {
        this.host = host;
    }

    static MyTab open() {
        MyTab tab = new MyTab(Robolectric.buildActivity(MyTabHost.class).setup());
        idle();
        return tab;
    }

    Activity activity() {
        return host.get();
    }

    String text(int id) {
        return ((TextView) activity().findViewById(id)).getText().toString();
    }

    void tap(int id) {
        AccountsTestBase.click(activity(), id);
    }

    /** Taps the entry id; the screen it opens, which hides the tab. */
    <T extends Activity> T open(int id, Class<T> cls) {
        tap(id);
        host.pause().stop();
        return next(activity(), cls);
    }

    LoginActivity openLogin() {
        return open(R.id.tv_update_info, LoginActivity.class);
    }

    /** The tab in front again after another screen closed. */
    void back() {
        host.restart().resume();
        idle();
    }

    void waitForText(final int id, final String expected) throws Exception {
        waitUntil(() -> text(id).equals(expected));
    }
}
