/*
 * Tests for the my Q&A screen, whose fragments 0 to 2 list my questions, my answers and followed
 * questions, run against the test server. open builds a new screen on each call, so every call
 * shows the server's current state. The follow test relies on this to see a follow made on a
 * question's detail appear and then disappear. titles joins row titles with '|' so a whole list's
 * order is compared as one string. empty checks the empty_main view that sits beside the list in
 * its parent.
 */
package ixraro.com.smarttourism.qa;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import ixraro.com.smarttourism.R;
import ixraro.com.smarttourism.module.activity.LoginActivity;
import ixraro.com.smarttourism.module.activity.MyQuestionAnswerActivity;
import ixraro.com.smarttourism.module.activity.QuestionAnswerActivity;
import ixraro.com.smarttourism.module.activity.QuestionInfoActivity;
import ixraro.com.smarttourism.util.SpUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J37 my questions, my answers and the questions I follow (followed from a question's detail). */
public class MyQuestionAnswerTest extends QaTestSupport {

    /**
     * A new activity on each call means a new load from the server. Earlier screens are not
     * reused.
     */
    private MyQuestionAnswerActivity open() {
        // as the my tab's Q&A entry starts it
        return Robolectric.buildActivity(MyQuestionAnswerActivity.class,
                new Intent(app, MyQuestionAnswerActivity.class)).setup().get();
    }

    private static String titles(ListView list) {
        StringBuilder titles = new StringBuilder();
        // rows leaves out the load-more footer, so only question rows are joined.
        for (int i = 0; i < rows(list); i++) {
            titles.append(text(row(list, i), R.id.question_title)).append('|');
        }
        return titles.toString();
    }

    private static boolean empty(ListView list) {
        // The empty view is looked up in the list's parent, so it must sit in the same layout as
        // the list.
        return ((View) list.getParent()).findViewById(R.id.empty_main).getVisibility() == View.VISIBLE;
    }

    @Test
    public void tabsListMyQuestionsMyAnswersAndFollowedQuestions() throws Exception {
        start(1);
        MyQuestionAnswerActivity activity = open();
        final ListView asked = list(activity, 0);
        final ListView answered = list(activity, 1);
        final ListView followed = list(activity, 2);
        // User 1 has asked one question, answered two and follows three, and all three lists load
        // independently.
        waitUntil(() -> rows(asked) == 1 && rows(answered) == 2 && rows(followed) == 3);
        assertEquals("北京哪家炸酱面最地道？|", titles(asked));
        // each answered question shows my own answer, not its most liked one
        assertEquals("从首都机场到市区怎么走最方便？|周末带孩子去哪个公园好？|", titles(answered));
        assertEquals("打车也行，一百多块。", text(row(answered, 0), R.id.answer_content));
        assertEquals("故宫附近有什么性价比高的住宿？|带老人去长城，选哪一段比较轻松？|第一次去故宫，怎么安排路线最合理？|",
                titles(followed));
        assertFalse(empty(asked) || empty(answered) || empty(followed));

        // Only fragment 0 shows at first. The tap shows fragment 2, hides fragment 0 and moves the
        // underline from the first tab to the followed tab.
        assertTrue(activity.getSupportFragmentManager().getFragments().get(2).isHidden());
        activity.findViewById(R.id.my_care_tab).performClick();
        // Idling lets the fragment transaction started by the tab click run before visibility is
        // read.
        org.robolectric.Shadows.shadowOf(activity.getMainLooper()).idle();
        assertFalse(activity.getSupportFragmentManager().getFragments().get(2).isHidden());
        assertTrue(activity.getSupportFragmentManager().getFragments().get(0).isHidden());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.my_care_line).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.my_question_line).getVisibility());
    }

    @Test
    public void aQuestionFollowedFromItsDetailIsInTheFollowedTabUntilUnfollowed() throws Exception {
        // user 8 follows nothing
        start(8);
        ActivityController<QuestionAnswerActivity> qa = openQuestionAnswer();
        final ListView hot = list(qa.get(), 0);
        waitUntil(() -> rows(hot) > 0);
        String title = text(row(hot, 0), R.id.question_title);
        clickRow(hot, 0);
        // The followed tab below must then hold exactly this one question.
        ActivityController<QuestionInfoActivity> detail = next(qa.get(), QuestionInfoActivity.class);
        final View screen = detail.get().findViewById(android.R.id.content);
        final TextView follow = (TextView) screen.findViewById(R.id.follow_question);
        // The detail's answer count is filled by the load, so waiting on it makes sure the follow
        // button already reflects the server.
        waitUntil(() -> text(screen, R.id.question_count).length() > 0);
        assertEquals("+ 关注", follow.getText().toString());
        tap(follow);
        waitUntil(() -> "取消关注".equals(follow.getText().toString()));
        assertEquals("关注成功", ShadowToast.getTextOfLatestToast());
        // A newly opened my Q&A screen fetches the followed list again and so sees the new follow.
        final ListView followed = list(open(), 2);
        waitUntil(() -> rows(followed) == 1);
        assertEquals(title + "|", titles(followed));

        tap(follow);
        waitUntil(() -> "+ 关注".equals(follow.getText().toString()));
        assertEquals("取消关注成功", ShadowToast.getTextOfLatestToast());
        final ListView none = list(open(), 2);
        // After unfollowing, the followed tab is empty: the empty view shows and no row is left.
        waitUntil(() -> empty(none));
        assertEquals(0, rows(none));

        // logged out meanwhile: the login prompt, no request
        SpUtils.setPrefInt(app, "myuserid", 0);
        // Pause and resume give the screen its turn to pick up the logged-out preference before
        // the tap.
        detail.pause().resume();
        tap(follow);
        assertEquals("登录提示", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        tap(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals(LoginActivity.class.getName(), shadowOf(detail.get()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void emptyTabsShowTheEmptyView() throws Exception {
        // User 8 has asked one question and has answered or followed none, so two tabs must show
        // their empty view.
        start(8);
        MyQuestionAnswerActivity activity = open();
        final ListView asked = list(activity, 0);
        final ListView answered = list(activity, 1);
        final ListView followed = list(activity, 2);
        waitUntil(() -> rows(asked) == 1 && empty(answered) && empty(followed));
        assertEquals("外滩看夜景几点最好？|", titles(asked));
        assertFalse(empty(asked));
        assertEquals(0, rows(answered) + rows(followed));
    }
}
