/*
 * Walks the footprint features through their screens against the test server's seeded data,
 * logging in user 1 where a feature needs it. Each test opens a screen through the FootTestBase
 * helpers and waits for its server-filled list, text or finish. It then drives taps, typing and
 * list clicks and checks the rows, toasts and started intents that follow. Failure paths come from
 * pointing smarttourism.server at a closed port or at an address the server answers with an error,
 * and each such step restores server.getUrl() before going on. Screens outside this package, such
 * as login, preview and question detail, are checked only by the class name in the started intent.
 */
package ixraro.com.smarttourism.foot;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import ixraro.com.smarttourism.R;
import ixraro.com.smarttourism.home.MainTabTest;
import ixraro.com.smarttourism.module.Fragment.FootFragment;
import ixraro.com.smarttourism.module.activity.CityFootInfoActivity;
import ixraro.com.smarttourism.module.activity.FootPrintActivity;
import ixraro.com.smarttourism.module.activity.MyFootCommentActivity;
import ixraro.com.smarttourism.module.activity.MyFootPrintActivity;
import ixraro.com.smarttourism.module.activity.MyPraiseActivity;
import ixraro.com.smarttourism.module.activity.SendFootActivity;
import ixraro.com.smarttourism.util.SpUtils;

import com.vincent.filepicker.activity.ImagePickActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class FootprintJobsTest extends FootTestBase {

    /**
     * Held as strings because only the started intent's target class name is compared for these
     * screens.
     */
    private static final String LOGIN = "ixraro.com.smarttourism.module.activity.LoginActivity";
    private static final String PREVIEW = "ixraro.com.smarttourism.module.activity.PreviewImagviewActivity";
    private static final String QUESTION_INFO = "ixraro.com.smarttourism.module.activity.QuestionInfoActivity";

    /** J25: hot and new tabs, two columns, next page at the bottom, pull to refresh, card to detail. */
    @Test
    public void footprintListsFromTheHomeEntry() throws Exception {
        FootPrintActivity activity = openFootPrints();
        FootFragment hot = list(activity, 0);
        RecyclerView hotCards = cards(hot);
        // The first page holds ten cards; Beijing's seeded data has fourteen, so loading the next
        // page brings the count to 14.
        waitForCount(hotCards.getAdapter(), 10);
        // most liked first: footprints 4, 8 and 12 have five likes each, 12 is the newest
        View first = hotCards.findViewHolderForAdapterPosition(0).itemView;
        View second = hotCards.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("历史迷", text(first, R.id.tv_username));
        assertEquals("05-12 09:21:00", text(first, R.id.tv_time));
        assertEquals("亲子游妈妈", text(second, R.id.tv_username));
        // two columns: the second card sits beside the first
        assertEquals(first.getTop(), second.getTop());
        assertTrue(second.getLeft() >= first.getRight());

        // the bottom brings the next page, a pull goes back to the first
        hotCards.scrollBy(0, 100000);
        waitForCount(hotCards.getAdapter(), 14);
        // onRefresh is the pull listener's callback, called here without a gesture. It reloads
        // page one, dropping the count back to ten.
        hot.onRefresh();
        waitForCount(hotCards.getAdapter(), 10);
        // a pull that fails stops its spinner and says so
        final SwipeRefreshLayout sw = (SwipeRefreshLayout) hot.getView().findViewById(R.id.sw_footprint);
        // Nothing listens on port 1 on localhost, so the refresh cannot connect.
        System.setProperty("smarttourism.server", "http://127.0.0.1:1");
        // The spinner is switched on by hand, so the wait below can see the failure path turn it
        // off.
        sw.setRefreshing(true);
        hot.onRefresh();
        waitUntil(() -> !sw.isRefreshing());
        assertEquals("请检查网络", ShadowToast.getTextOfLatestToast());
        System.setProperty("smarttourism.server", server.getUrl());

        tap(activity.findViewById(R.id.new_tab));
        RecyclerView newCards = cards(list(activity, 1));
        waitForCount(newCards.getAdapter(), 10);
        first = newCards.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("背包客李", text(first, R.id.tv_username));
        // a long press is no tap: it opens nothing
        long t = SystemClock.uptimeMillis();
        // The press is held for one second of looper time before release, making it a long press
        // that must open nothing; the plain click afterwards must open the detail screen.
        first.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        first.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 10, 10, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(activity).getNextStartedActivity());
        first.performClick();
        Intent detail = waitForStart(activity);
        assertEquals(CityFootInfoActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(14, detail.getIntExtra("footID", 0));
    }

    /** J26: login prompt, permission, pick, compress, text counter, GPS city, upload and post. */
    @Test
    public void postingAFootprint() throws Exception {
        FootPrintActivity activity = openFootPrints();
        // No user is logged in yet, so posting first shows a login prompt, and its positive button
        // starts the login screen.
        tap(activity.findViewById(R.id.postFoot));
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("登录之后才可使用", shadowOf(prompt).getTitle().toString());
        tap(prompt.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals(LOGIN, shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        login(1, "小王");
        // taken at the West Lake, Hangzhou: 30°16'26.76"N 120°09'18.36"E
        photo("west_lake.jpg", "30/1,16/1,2676/100", "120/1,9/1,1836/100");
        tap(activity.findViewById(R.id.postFoot));
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Arrays.asList(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE),
                Arrays.asList(asked.requestedPermissions));
        // Clearing leaves only the picker launch queued; startActivityForResult records it both as
        // a result request and as a started activity, which the next assertion compares.
        shadowOf(activity).clearNextStartedActivities();
        shadowOf(app).grantPermissions(asked.requestedPermissions);
        // The permission answer is completed by hand: the shadow application grants both
        // permissions and the result callback is called directly with both granted.
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(pick.intent, shadowOf(activity).getNextStartedActivity());
        ImagePickActivity picker = open(ImagePickActivity.class, pick.intent);
        // The picker's views are reached by position: the root's second child is the image grid,
        // and the third child of its first child is clicked to confirm the pick.
        ViewGroup root = (ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        GridView grid = (GridView) root.getChildAt(1);
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        ((ViewGroup) root.getChildAt(0)).getChildAt(2).performClick();
        // Handing the picker's result code and intent back to FootPrintActivity is what makes it
        // start SendFootActivity.
        shadowOf(activity).receiveResult(pick.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());

        Intent sendIntent = waitForStart(activity);
        assertEquals(SendFootActivity.class.getName(), sendIntent.getComponent().getClassName());
        SendFootActivity send = open(SendFootActivity.class, sendIntent);
        assertNotNull(((ImageView) send.findViewById(R.id.iv_sendfoot)).getDrawable());
        EditText text = (EditText) send.findViewById(R.id.et_sendfoot);
        // Text of spaces only counts as empty: the post is refused with a toast, and the send
        // button stays enabled for another try.
        text.setText("   ");
        tap(send.findViewById(R.id.right_iv));
        assertEquals("发布内容不能为空", ShadowToast.getTextOfLatestToast());
        assertTrue(send.findViewById(R.id.right_iv).isEnabled());
        // the upload address answers with an error status: the post fails and the screen closes
        System.setProperty("smarttourism.server", server.getUrl() + "/gone");
        text.setText("西湖边的傍晚");
        tap(send.findViewById(R.id.right_iv));
        waitForFinish(send);
        assertEquals("发布失败,请检测网络", ShadowToast.getTextOfLatestToast());
        System.setProperty("smarttourism.server", server.getUrl());
        // A fresh SendFootActivity built from the same intent retries the post after the failed
        // screen closed.
        send = open(SendFootActivity.class, sendIntent);
        text = (EditText) send.findViewById(R.id.et_sendfoot);
        text.setText("西湖边的傍晚");
        // The counter shows characters typed out of a 100-character limit; the text set above is
        // six characters long.
        assertEquals("6/100", text(send, R.id.num));
        tap(send.findViewById(R.id.right_iv));
        waitForFinish(send);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        Intent back = waitForStart(send);
        assertEquals(FootPrintActivity.class.getName(), back.getComponent().getClassName());

        // the geocoder placed it in Hangzhou: the new list there shows it
        SpUtils.setPrefInt(app, "maincityid", 785);
        FootPrintActivity hangzhou = open(FootPrintActivity.class, back);
        tap(hangzhou.findViewById(R.id.new_tab));
        RecyclerView newCards = cards(list(hangzhou, 1));
        waitForCount(newCards.getAdapter(), 1);
        assertEquals("小王", text(newCards.findViewHolderForAdapterPosition(0).itemView, R.id.tv_username));
    }

    /** J27: the post and its replies; like and unlike; reply; big picture; report; delete one's own. */
    @Test
    public void footprintDetail() throws Exception {
        login(1, "小王");
        // Footprint 9 has two replies, and user 1 is not its author, so its menu offers a report
        // below.
        CityFootInfoActivity detail = openDetail(9);
        ListView replies = replies(detail);
        waitForRows(replies, 2);
        assertEquals("老北京", text(detail, R.id.tv_foot_info_sendusername));
        assertEquals("05-09 08:38", text(detail, R.id.tv_foot_info_sendtime));
        assertEquals("北京", text(detail, R.id.tv_foot_info_sendcity));
        assertEquals("鸟巢的夜景", text(detail, R.id.tv_foot_info_context));
        assertEquals("下次也要去", text(row(replies, 1), R.id.tv_item_footinfo_reply_context));
        TextView likes = (TextView) detail.findViewById(R.id.tv_foot_info_like);
        assertEquals("0", likes.getText().toString());

        tap(likes);
        waitForText(likes, "1");
        // A second screen on the same footprint loads afresh from the server, showing the like was
        // stored and not only drawn.
        CityFootInfoActivity again = openDetail(9);
        waitForRows(replies(again), 2);
        assertEquals("1", text(again, R.id.tv_foot_info_like));
        // The like icon also toggles the like, so tapping it undoes the like made through the
        // count.
        tap(detail.findViewById(R.id.iv_foot_info_like));
        waitForText(likes, "0");

        EditText reply = (EditText) detail.findViewById(R.id.tv_foot_info_wantreply);
        reply.setText("夜里灯光很美");
        // Typing a reply swaps the like count for the send button.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.tv_foot_info_sendnow).getVisibility());
        assertEquals(View.GONE, likes.getVisibility());
        tap(detail.findViewById(R.id.tv_foot_info_sendnow));
        waitForRows(replies, 3);
        View top = row(replies, 1);
        assertEquals("夜里灯光很美", text(top, R.id.tv_item_footinfo_reply_context));
        assertEquals("小王", text(top, R.id.tv_item_footinfo_reply_username));
        // A sent reply is listed first, under the header, and the input is cleared.
        assertEquals("", reply.getText().toString());
        again = openDetail(9);
        waitForRows(replies(again), 3);
        assertEquals("夜里灯光很美", text(row(replies(again), 1), R.id.tv_item_footinfo_reply_context));

        tap(detail.findViewById(R.id.iv_foot_info_big));
        Intent preview = waitForStart(detail);
        assertEquals(PREVIEW, preview.getComponent().getClassName());
        assertEquals(1, preview.getStringArrayListExtra("photoList").size());
        assertTrue(preview.getStringArrayListExtra("photoList").get(0).startsWith(server.getUrl()));

        // The top-right button opens a panel whose action reads report on someone else's footprint
        // and delete on one's own.
        tap(detail.findViewById(R.id.right_iv));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_ityfootinfo_info_up).getVisibility());
        assertEquals("举报", text(detail, R.id.tv_cityfootinfo_del_or_report));
        tap(detail.findViewById(R.id.tv_cityfootinfo_del_or_report));
        waitForFinish(detail);
        assertEquals("举报成功", ShadowToast.getTextOfLatestToast());

        // Footprint 13 belongs to user 1. Two screens open it, so one can delete it while the
        // other still shows it.
        CityFootInfoActivity own = openDetail(13);
        waitForRows(replies(own), 0);
        CityFootInfoActivity stale = openDetail(13);
        waitForRows(replies(stale), 0);
        tap(own.findViewById(R.id.right_iv));
        assertEquals("删除", text(own, R.id.tv_cityfootinfo_del_or_report));
        tap(own.findViewById(R.id.tv_cityfootinfo_del_or_report));
        waitForFinish(own);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        // a reply to it from a screen still open fails: it is not listed and stays in the input
        reply = (EditText) stale.findViewById(R.id.tv_foot_info_wantreply);
        reply.setText("还在吗");
        tap(stale.findViewById(R.id.tv_foot_info_sendnow));
        waitUntil(() -> "回复失败,请稍后再试".equals(ShadowToast.getTextOfLatestToast()));
        // A failed reply adds no row and keeps the typed text in the input.
        assertEquals(0, rows(replies(stale)));
        assertEquals("还在吗", reply.getText().toString());
        // gone from the server: my footprints now hold two
        MyFootPrintActivity mine = open(MyFootPrintActivity.class, new Intent(app, MyFootPrintActivity.class));
        waitForRows((ListView) mine.findViewById(R.id.foot_list), 2);
    }

    /** J28: my footprints (the my tab's foot_print entry), newest first, opening their detail. */
    @Test
    public void myFootprints() throws Exception {
        login(1, "小王");
        MyFootPrintActivity mine = open(MyFootPrintActivity.class, new Intent(app, MyFootPrintActivity.class));
        ListView list = (ListView) mine.findViewById(R.id.foot_list);
        waitForRows(list, 3);
        // This list shows full dates with year and seconds, unlike the shorter form on the detail
        // screen.
        assertEquals("2024-05-13 09:22:00", text(row(list, 0), R.id.my_foot_time));
        // Clicking the second row starts the detail of its footprint, id 10, through the same
        // footID extra the lists use.
        list.performItemClick(row(list, 1), 1, 0);
        Intent intent = waitForStart(mine);
        assertEquals(10, intent.getIntExtra("footID", 0));
        CityFootInfoActivity detail = open(CityFootInfoActivity.class, intent);
        waitForRows(replies(detail), 0);
        assertEquals("香山的红叶正好", text(detail, R.id.tv_foot_info_context));
    }

    /** J29: my comments (the my tab's my_comment_layout entry): delete one, open a footprint. */
    @Test
    public void myComments() throws Exception {
        login(1, "小王");
        MyFootCommentActivity comments = open(MyFootCommentActivity.class, new Intent(app, MyFootCommentActivity.class));
        assertEquals("我的评论", text(comments, R.id.title));
        ListView list = (ListView) comments.findViewById(R.id.lv_lv);
        waitForRows(list, 6);
        View first = row(list, 0);
        assertEquals("这里真不错", text(first, R.id.my));
        assertEquals("北海划船", text(first, R.id.title));
        // Deleting a comment reloads the list: one row fewer, a toast, and the next comment moves
        // to the top.
        tap(first.findViewById(R.id.dle));
        waitForRows(list, 5);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals("南锣鼓巷的糖葫芦", text(row(list, 0), R.id.title));
        list.performItemClick(row(list, 0), 0, 0);
        Intent intent = waitForStart(comments);
        assertEquals(CityFootInfoActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(8, intent.getIntExtra("footID", 0));
    }

    /** J30: my praise (the my tab's praise_layout entry): liked footprints and liked answers. */
    @Test
    public void myPraise() throws Exception {
        login(1, "小王");
        // Kept as a controller rather than just the activity, so the screen can be recreated at
        // the end.
        ActivityController<MyPraiseActivity> screen = Robolectric.buildActivity(MyPraiseActivity.class, new Intent(app, MyPraiseActivity.class)).setup();
        MyPraiseActivity praise = screen.get();
        List<Fragment> tabs = praise.getSupportFragmentManager().getFragments();
        // Both tabs inflate a list with the same id, so each is looked up through its own
        // fragment's view: index 0 holds answers and index 1 footprints.
        ListView answers = (ListView) tabs.get(0).getView().findViewById(R.id.question_answer_list);
        ListView foots = (ListView) tabs.get(1).getView().findViewById(R.id.question_answer_list);
        waitForRows(foots, 8);
        // a refresh that fails closes its gap
        final int top = foots.getPaddingTop();
        System.setProperty("smarttourism.server", "http://127.0.0.1:1");
        // MainTabTest.pull with 300 opens a refresh gap shown as extra top padding; with the
        // server unreachable, the refresh fails and the padding must return to its first value.
        MainTabTest.pull(foots, 300);
        assertTrue(foots.getPaddingTop() > top);
        waitUntil(() -> foots.getPaddingTop() == top);
        System.setProperty("smarttourism.server", server.getUrl());
        assertEquals("雍和宫的银杏", text(row(foots, 0), R.id.zan_foot_content));
        foots.performItemClick(row(foots, 0), 0, 0);
        Intent intent = waitForStart(praise);
        assertEquals(CityFootInfoActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(12, intent.getIntExtra("footID", 0));

        tap(praise.findViewById(R.id.an_tab));
        // Switching tabs hides the footprint fragment rather than removing it.
        assertTrue(tabs.get(1).isHidden());
        waitForRows(answers, 3);
        answers.performItemClick(row(answers, 0), 0, 0);
        intent = waitForStart(praise);
        assertEquals(QUESTION_INFO, intent.getComponent().getClassName());
        assertNotNull(intent.getSerializableExtra("QuestionAnswerItemBean"));
        // a rotation: the restored tabs are kept, none added beside them
        screen.recreate();
        // Exactly two children in the content container after recreate means the restored
        // fragments were reused.
        assertEquals(2, ((ViewGroup) screen.get().findViewById(R.id.content)).getChildCount());
    }
}
