/*
 * Checks the my tab of the home screen when logged out, when logged in, and after logging out from
 * the settings screen. assertLoggedOut taps every entry that needs an account and expects the
 * not-logged-in toast and no started screen. The logged-in test taps each entry and checks which
 * screen it starts. Between steps, MyTab.open builds a fresh home screen or back restarts the
 * existing one, so the tab reads the cached profile again.
 */
package ixraro.com.smarttourism.accounts;

import android.content.Intent;
import android.view.View;

import ixraro.com.smarttourism.R;
import ixraro.com.smarttourism.module.activity.KeepActivity;
import ixraro.com.smarttourism.module.activity.LoginActivity;
import ixraro.com.smarttourism.module.activity.MyFootCommentActivity;
import ixraro.com.smarttourism.module.activity.MyFootPrintActivity;
import ixraro.com.smarttourism.module.activity.MyPraiseActivity;
import ixraro.com.smarttourism.module.activity.MyQuestionAnswerActivity;
import ixraro.com.smarttourism.module.activity.NearPersonActivity;
import ixraro.com.smarttourism.module.activity.SettingActivity;
import ixraro.com.smarttourism.module.activity.UserInfoActivity;
import ixraro.com.smarttourism.util.SpUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J13 the my tab logged out and logged in, J15 log out from the settings. */
public class MyTabTest extends AccountsTestBase {

    /**
     * Entries that require login. Each must answer a logged-out tap with a toast and start
     * nothing.
     */
    private static final int[] NEED_LOGIN = {R.id.foot_print, R.id.attention, R.id.fans, R.id.collect_layout,
            R.id.praise_layout, R.id.question_answer_layout, R.id.my_comment_layout};

    private static void assertLoggedOut(MyTab tab) {
        assertEquals("   点击此处进行登录", tab.text(R.id.tv_update_info));
        assertEquals(View.GONE, tab.find(R.id.change).getVisibility());
        assertEquals("0", tab.text(R.id.tv_num_fans));
        for (int id : NEED_LOGIN) {
            tab.tap(id);
            assertEquals("您还未登录", ShadowToast.getTextOfLatestToast());
            // Checked after every tap, so any entry that starts a screen despite showing the toast
            // is caught.
            assertNull(shadowOf(tab.activity()).getNextStartedActivity());
        }
    }

    /**
     * The follow by user 6 happens on the server after login has cached user 1's profile. A
     * freshly opened tab shows the cached name at once, but must fetch the new fan count of 4 and
     * store it under myfansnum.
     */
    @Test
    public void loggedOutOffersLoginLoggedInShowsRefreshesAndOpensEntries() throws Exception {
        MyTab tab = MyTab.open();
        assertLoggedOut(tab);
        logIn(tab.openLogin(), "13800000001", "123456");

        // someone follows 小王 after the login cached his profile
        userCall("followUser", "userId", "6", "targetId", "1");
        // A new home screen is built so the tab loads again instead of showing its state from
        // before the follow.
        tab = MyTab.open();
        assertEquals("小王", tab.text(R.id.tv_update_info));
        tab.waitForText(R.id.tv_num_fans, "4");
        assertEquals(View.VISIBLE, tab.find(R.id.change).getVisibility());
        assertEquals("3", tab.text(R.id.tv_num_attention));
        assertEquals(4, SpUtils.getPrefInt(app, "myfansnum", 0));

        Object[][] entries = {
                {R.id.ll_update_info, UserInfoActivity.class}, {R.id.right_text, SettingActivity.class},
                {R.id.foot_print, MyFootPrintActivity.class}, {R.id.attention, NearPersonActivity.class},
                {R.id.fans, NearPersonActivity.class}, {R.id.collect_layout, KeepActivity.class},
                {R.id.praise_layout, MyPraiseActivity.class}, {R.id.question_answer_layout, MyQuestionAnswerActivity.class},
                {R.id.my_comment_layout, MyFootCommentActivity.class}};
        // Each tap's intent is taken off the queue straight away, so every check sees only the
        // screen that tap started. Attention and fans both open NearPersonActivity and differ only
        // by the type extra.
        for (Object[] entry : entries) {
            tab.tap((Integer) entry[0]);
            Intent started = shadowOf(tab.activity()).getNextStartedActivity();
            assertEquals(((Class<?>) entry[1]).getName(), started.getComponent().getClassName());
            if (entry[0].equals(R.id.attention) || entry[0].equals(R.id.fans)) {
                int type = entry[0].equals(R.id.attention) ? NearPersonActivity.CARE : NearPersonActivity.FANS;
                assertEquals(type, started.getIntExtra("type", -1));
            }
        }
    }

    /**
     * Leaving settings by its back view keeps user id 1 cached. quit_login sets it to 0, after
     * which the tab shows the logged-out state, the home screen stays open, and its header starts
     * LoginActivity again.
     */
    @Test
    public void logOutFromSettingsLeavesTheTabLoggedOut() throws Exception {
        MyTab tab = MyTab.open();
        logIn(tab.openLogin(), "13800000001", "123456");
        tab.back();
        tab.waitForText(R.id.tv_update_info, "小王");

        SettingActivity settings = tab.open(R.id.right_text, SettingActivity.class);
        click(settings, R.id.backing);
        assertTrue(settings.isFinishing());
        assertEquals(1, SpUtils.getPrefInt(app, "myuserid", 0));
        tab.back();

        settings = tab.open(R.id.right_text, SettingActivity.class);
        click(settings, R.id.quit_login);
        assertTrue(settings.isFinishing());
        tab.back();
        assertEquals(0, SpUtils.getPrefInt(app, "myuserid", 0));
        assertLoggedOut(tab);
        assertFalse(tab.activity().isFinishing());
        tab.tap(R.id.tv_update_info);
        assertEquals(LoginActivity.class.getName(), shadowOf(tab.activity()).getNextStartedActivity().getComponent().getClassName());
    }
}
