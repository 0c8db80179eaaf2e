/*
 * Exercises another user's profile screen and the people lists. Each screen is first reached
 * logged out and then used as user 1 after the login prompt. The screens are built directly with
 * the extras the main tab would pass. While the login screen is in front, their controllers pause
 * and stop them, and afterwards restart and resume them so they show the logged-in state. Follow
 * state is checked on screen and, through getFollowList, on the server.
 */
package ixraro.com.smarttourism.accounts;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import ixraro.com.smarttourism.R;
import ixraro.com.smarttourism.module.activity.LoginActivity;
import ixraro.com.smarttourism.module.activity.NearPersonActivity;
import ixraro.com.smarttourism.module.activity.PersonInfoActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J16 another user's profile with follow and unfollow, J17 the nearby, follow and fan lists. */
public class PeopleTest extends AccountsTestBase {

    /** Answers the login prompt with yes; the login screen it opens. */
    private static LoginActivity acceptLoginPrompt(android.app.Activity from) {
        // The latest AlertDialog must be the login prompt. Its positive button starts
        // LoginActivity, which next() takes from the started-activity queue.
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("登录之后才可使用", shadowOf(prompt).getTitle().toString());
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        return next(from, LoginActivity.class);
    }

    private static ListView list(NearPersonActivity screen) {
        return (ListView) screen.findViewById(R.id.person_list);
    }

    private static void waitForRows(final NearPersonActivity screen, final int rows) throws Exception {
        // The adapter count includes the list's footer views, so they are subtracted to count
        // people only.
        waitUntil(() -> list(screen).getAdapter().getCount() - list(screen).getFooterViewsCount() == rows);
    }

    private static View row(NearPersonActivity screen, int position) {
        ListView list = list(screen);
        // getChildAt indexes only the laid-out rows, so the adapter position is shifted by the
        // first visible position; a row out of view gives null.
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    /** The names on the rows in view, from the top of the list. */
    private static List<String> names(NearPersonActivity screen) {
        List<String> names = new ArrayList<String>();
        for (int i = 0; i < list(screen).getChildCount(); i++) {
            TextView name = (TextView) list(screen).getChildAt(i).findViewById(R.id.person_name);
            // Children without a person_name view are skipped, so the result holds names only.
            if (name != null) {
                names.add(name.getText().toString().trim());
            }
        }
        return names;
    }

    private static boolean follows(int userId, int targetId) throws Exception {
        // Looks for {"id":targetId, in the serialized first page of 50 follows. The comma keeps id
        // 3 from matching an entry with id 30.
        return userCall("getFollowList", "userId", "" + userId, "page", "1", "pageSize", "50")
                .toString().contains("{\"id\":" + targetId + ",");
    }

    /** A new member placed in Beijing, as register, login and a location report make one. */
    private static void addBeijingMember(String phone) throws Exception {
        // Makes the same server calls the app makes: send a code, register with the code the
        // server recorded, log in to learn the new id, then report a position with city 781.
        userCall("sendPhoneCode", "phone", phone);
        userCall("Register", "phone", phone, "password", "123456", "code", server.sentCode(phone));
        String id = userCall("login", "phone", phone, "password", "123456").getAsJsonObject().get("userID").getAsString();
        userCall("userAction", "userId", id, "cityId", "781", "lon", "116.40", "lat", "39.90");
    }

    /** A finger drags the list from fromY to toY. */
    private static void drag(ListView list, float fromY, float toY) {
        long t = SystemClock.uptimeMillis();
        // Seven events 10 ms apart: a down at fromY, five moves reaching toY at step 5, and an up
        // at toY. From 400 to 50 the y values are 400, 330, 260, 190, 120, 50, 50.
        for (int i = 0; i <= 6; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 6 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            MotionEvent ev = MotionEvent.obtain(t, t + i * 10, action, 100, fromY + (toY - fromY) * Math.min(i, 5) / 5, 0);
            list.dispatchTouchEvent(ev);
            ev.recycle();
        }
        idle();
    }

    /**
     * User 3's seed details show while logged out, and a follow tap asks for login first. After
     * logging in as user 1 and restarting the screen, tv_a_no shows that user 1 already follows
     * user 3. One tap unfollows (fans 4 to 3), and the next follows again (back to 4).
     */
    @Test
    public void personShowsDetailsAndFollowsOnceLoggedIn() throws Exception {
        // a nearby expert tapped on the main tab, logged out
        Intent fromMain = new Intent(app, PersonInfoActivity.class).putExtra("userID", 3);
        ActivityController<PersonInfoActivity> controller = Robolectric.buildActivity(PersonInfoActivity.class, fromMain).setup();
        final PersonInfoActivity person = controller.get();
        waitForText(person, R.id.person_name, "老北京");
        assertEquals("关注1 | 粉丝4", text(person, R.id.person_fans));
        assertEquals("1975-03-20", text(person, R.id.age_text));
        assertEquals("男", text(person, R.id.sex_text));
        assertEquals("北京", text(person, R.id.area_text));
        assertEquals("地道北京人，带你逛京城", text(person, R.id.sign_text));
        assertEquals(View.VISIBLE, person.findViewById(R.id.tv_a).getVisibility());

        click(person, R.id.attention);
        LoginActivity login = acceptLoginPrompt(person);
        // The profile screen is stopped while login is in front and restarted afterwards, which is
        // when it picks up the new login.
        controller.pause().stop();
        logIn(login, "13800000001", "123456");
        controller.restart().resume();
        waitUntil(() -> person.findViewById(R.id.tv_a_no).getVisibility() == View.VISIBLE);

        click(person, R.id.attention);
        waitForText(person, R.id.person_fans, "关注1 | 粉丝3");
        assertEquals("取消关注成功", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, person.findViewById(R.id.tv_a).getVisibility());
        assertEquals(View.GONE, person.findViewById(R.id.tv_a_no).getVisibility());
        click(person, R.id.attention);
        waitForText(person, R.id.person_fans, "关注1 | 粉丝4");
        assertEquals("关注成功", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, person.findViewById(R.id.tv_a_no).getVisibility());
        assertTrue(follows(1, 3));
    }

    @Test
    public void nearbyListPagesAndFollowsAfterLogin() throws Exception {
        // Five added Beijing members push the nearby list past the ten rows of its first page;
        // twelve rows are expected in all.
        for (int i = 1; i <= 5; i++) {
            addBeijingMember("1370000000" + i);
        }
        // the main tab's "more nearby" slot, logged out
        Intent fromMain = new Intent(app, NearPersonActivity.class).putExtra("cityID", 781).putExtra("type", NearPersonActivity.NEAR);
        ActivityController<NearPersonActivity> controller = Robolectric.buildActivity(NearPersonActivity.class, fromMain).setup();
        final NearPersonActivity near = controller.get();
        assertEquals("附近达人", text(near, R.id.titile_tv));
        waitForRows(near, 10);
        idle();
        assertEquals("老北京", names(near).get(0));
        // A follow tap while logged out brings the login prompt instead of a request.
        row(near, 4).findViewById(R.id.person_care).performClick();
        idle();
        LoginActivity login = acceptLoginPrompt(near);
        controller.pause().stop();
        logIn(login, "13800000001", "123456");
        controller.restart().resume();
        // After the restart the list reloads for user 1. Row 0 showing its unfollow control means
        // the rows now reflect whom user 1 follows.
        waitUntil(() -> row(near, 0).findViewById(R.id.person_cancle).getVisibility() == View.VISIBLE);

        // Row 4 is 背包客李, user 4, who is not followed yet. After the tap, the follow control hides,
        // the unfollow one shows, and the server lists user 4.
        View care = row(near, 4).findViewById(R.id.person_care);
        assertEquals("背包客李", names(near).get(4));
        care.performClick();
        waitForToast("关注成功");
        assertEquals(View.GONE, care.getVisibility());
        assertEquals(View.VISIBLE, row(near, 4).findViewById(R.id.person_cancle).getVisibility());
        assertTrue(follows(1, 4));

        // scrolling to the end brings the second page
        for (int i = 0; i < 8 && list(near).getAdapter().getCount() - 1 < 12; i++) {
            // Drags upward at most eight times, stopping once the adapter count minus one footer
            // reaches 12. The sleep gives the page request time to answer before idling.
            drag(list(near), 400, 50);
            Thread.sleep(50);
            idle();
        }
        waitForRows(near, 12);
    }

    /**
     * User 1's follow and fan lists each hold three people, in the order the server gives. Their
     * rows show neither follow control, and tapping a row opens that person's profile.
     */
    @Test
    public void myFollowsAndFansOpenTheirPeople() throws Exception {
        MyTab tab = MyTab.open();
        logIn(tab.openLogin(), "13800000001", "123456");
        tab.back();

        NearPersonActivity follows = tab.open(R.id.attention, NearPersonActivity.class);
        assertEquals("我的关注", text(follows, R.id.titile_tv));
        waitForRows(follows, 3);
        idle();
        assertEquals("[阿紫, 老北京, 摄影师Coco]", names(follows).toString());
        assertEquals(View.GONE, row(follows, 0).findViewById(R.id.person_care).getVisibility());
        assertEquals(View.GONE, row(follows, 0).findViewById(R.id.person_cancle).getVisibility());
        // Passes the row view, its position and its id, as a real tap would hand them to the
        // list's item listener.
        list(follows).performItemClick(row(follows, 2), 2, list(follows).getItemIdAtPosition(2));
        PersonInfoActivity coco = next(follows, PersonInfoActivity.class);
        waitForText(coco, R.id.person_name, "摄影师Coco");

        tab.back();
        NearPersonActivity fans = tab.open(R.id.fans, NearPersonActivity.class);
        assertEquals("我的粉丝", text(fans, R.id.titile_tv));
        waitForRows(fans, 3);
        idle();
        assertEquals("[阿紫, 老北京, 背包客李]", names(fans).toString());
    }
}
