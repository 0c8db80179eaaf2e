/*
 * Robolectric tests run the Q&A screens against the test server. Each test sets the logged-in user
 * with start, reaches a question's detail through the hot list, and checks the answer rows, their
 * best and hottest labels, likes and adoption. openQuestion is the shared path: it builds the Q&A
 * screen, clicks the hot row with the wanted title, and builds QuestionInfoActivity from the
 * intent that click queued. Likes and adoptions change server state, and the user id preference is
 * rewritten mid-test, so each assertion depends on the taps made before it.
 */
package ixraro.com.smarttourism.qa;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import ixraro.com.smarttourism.R;
import ixraro.com.smarttourism.module.activity.AnswerInfoActivity;
import ixraro.com.smarttourism.module.activity.LoginActivity;
import ixraro.com.smarttourism.module.activity.PreviewImagviewActivity;
import ixraro.com.smarttourism.module.activity.QuestionAnswerActivity;
import ixraro.com.smarttourism.module.activity.QuestionInfoActivity;
import ixraro.com.smarttourism.module.entity.AnswerListBean;
import ixraro.com.smarttourism.util.SpUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J34 a question with its answers; J35 an answer's detail; the best and hottest labels. */
public class AnswerTest extends QaTestSupport {

    /** The detail of the hot list's question with this title, its answers loaded. */
    private ActivityController<QuestionInfoActivity> openQuestion(String title, int count) throws Exception {
        QuestionAnswerActivity qa = openQuestionAnswer().get();
        final ListView hot = list(qa, 0);
        // The scan below covers exactly the six rows waited for. A title outside them is never
        // clicked, and no started intent would be queued.
        waitUntil(() -> rows(hot) == 6);
        for (int i = 0; i < 6; i++) {
            if (text(row(hot, i), R.id.question_title).equals(title)) {
                clickRow(hot, i);
            }
        }
        // getNextStartedActivity consumes the intent that the row click queued on the Q&A screen's
        // shadow. The detail screen is built from that intent.
        Intent intent = shadowOf(qa).getNextStartedActivity();
        ActivityController<QuestionInfoActivity> controller = Robolectric.buildActivity(QuestionInfoActivity.class, intent).setup();
        final ListView list = answers(controller.get());
        // Answers arrive asynchronously, so callers pass the exact row count they expect, for
        // example 3 for the Forbidden City question.
        waitUntil(() -> rows(list) == count);
        return controller;
    }

    private static ListView answers(QuestionInfoActivity activity) {
        return (ListView) activity.findViewById(R.id.answer_list);
    }

    /**
     * The badge text is read only while the badge is visible, so a row marked neither best nor
     * hottest yields "", the value the tests compare against.
     */
    private static String label(ListView list, int i) {
        View badge = row(list, i).findViewById(R.id.best_answer);
        return badge.getVisibility() == View.VISIBLE ? text(badge, R.id.best_answer) : "";
    }

    @Test
    public void questionShowsAnswersBestThenHottestAndLikesFromTheList() throws Exception {
        start(0);
        // User 0 means nobody is logged in, so the like tap further down must prompt instead of
        // liking.
        ActivityController<QuestionInfoActivity> controller = openQuestion("第一次去故宫，怎么安排路线最合理？", 3);
        QuestionInfoActivity info = controller.get();
        final ListView list = answers(info);
        View screen = info.getWindow().getDecorView();
        // The header is waited for on its own, because loaded answer rows do not prove the
        // question's own fields are filled.
        waitUntil(() -> text(screen, R.id.question_user_name).equals("阿紫"));
        assertEquals("只有一天时间，想看主要宫殿和珍宝馆。", text(screen, R.id.question_content));
        assertTrue(text(screen, R.id.question_count).startsWith("3个回答"));
        // The rows rank best first, hottest second, and unmarked after them.
        assertEquals("最佳答案", label(list, 0));
        assertEquals("最热答案", label(list, 1));
        assertEquals("", label(list, 2));
        assertEquals("4", text(row(list, 0), R.id.praise_text));
        assertEquals("历史迷", text(row(list, 0), R.id.user_name));

        // logged out: the login prompt
        row(list, 0).findViewById(R.id.praise_text).performClick();
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("登录提示", shadowOf(prompt).getTitle().toString());
        prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling runs the positive button's action on the main looper before the started login
        // screen is checked.
        shadowOf(info.getMainLooper()).idle();
        assertEquals(LoginActivity.class.getName(), shadowOf(info).getNextStartedActivity().getComponent().getClassName());

        // User 3 is logged in through the preference alone. The screen only sees the change after
        // pause and resume reload it.
        SpUtils.setPrefInt(app, "myuserid", 3);
        final Object before = list.getAdapter().getItem(0);
        controller.pause().resume();
        // Comparing item 0 with the object captured earlier tells a reloaded list from the stale
        // one, whose row count would already be 3.
        waitUntil(() -> rows(list) == 3 && list.getAdapter().getItem(0) != before);
        row(list, 0).findViewById(R.id.praise_text).performClick();
        // User 3's like raises the first answer's count from 4 to 5.
        waitUntil(() -> text(row(list, 0), R.id.praise_text).equals("5"));
        // the like is on the server: a new screen shows it
        QuestionInfoActivity again = Robolectric.buildActivity(QuestionInfoActivity.class, info.getIntent()).setup().get();
        final ListView list2 = answers(again);
        waitUntil(() -> rows(list2) == 3 && text(row(list2, 0), R.id.praise_text).equals("5"));
        assertEquals(1, ((AnswerListBean) list2.getAdapter().getItem(0)).getIsLike());
    }

    @Test
    public void answerDetailLikesAndUnlikesAdoptsOnlyOnOwnQuestionAndOpensPictures() throws Exception {
        // User 1 owns the zhajiangmian question, which the adopt step relies on.
        start(1);
        ActivityController<QuestionInfoActivity> controller = openQuestion("北京哪家炸酱面最地道？", 2);
        QuestionInfoActivity info = controller.get();
        ListView list = answers(info);
        // With no best answer yet, the hottest answer takes row 0.
        assertEquals("最热答案", label(list, 0));
        clickRow(list, 0);
        // Pausing stands for leaving the question screen, so the later resume reloads its answers.
        controller.pause();
        Intent intent = shadowOf(info).getNextStartedActivity();
        // The hottest answer is opened with hotornew set to 2, read as a long extra.
        assertEquals(2L, intent.getLongExtra("hotornew", 0));
        final AnswerInfoActivity answer = Robolectric.buildActivity(AnswerInfoActivity.class, intent).setup().get();
        final View screen = answer.getWindow().getDecorView();
        assertEquals("北京哪家炸酱面最地道？", text(screen, R.id.q_title));
        assertEquals("最热答案", text(screen, R.id.best_answer));
        assertEquals("赞(2)", text(screen, R.id.question_like));

        // user 1 liked it already: a tap takes the like back, the next gives it again
        answer.findViewById(R.id.zan).performClick();
        // User 1 had liked the answer already, so this tap takes the count from 2 to 1. The
        // row-style praise_text shows the bare number.
        waitUntil(() -> text(screen, R.id.question_like).equals("赞(1)"));
        assertEquals("1", text(screen, R.id.praise_text));
        assertEquals("取消赞成功", ShadowToast.getTextOfLatestToast());
        // praise_text also toggles the like, which brings the count back to 2.
        answer.findViewById(R.id.praise_text).performClick();
        waitUntil(() -> text(screen, R.id.question_like).equals("赞(2)"));
        assertEquals("点赞成功", ShadowToast.getTextOfLatestToast());

        // the question is user 1's: adopting works; for user 3 it is refused
        answer.findViewById(R.id.adopt).performClick();
        waitUntil(() -> "采纳成功".equals(ShadowToast.getTextOfLatestToast()));
        // The user is switched without a reload. The refusal toast shows that adopt checks the
        // current user id at tap time.
        SpUtils.setPrefInt(app, "myuserid", 3);
        answer.findViewById(R.id.adopt).performClick();
        waitUntil(() -> "非本人问题不能采纳".equals(ShadowToast.getTextOfLatestToast()));

        // The answer has one picture: only the first large image is shown, and its preview gets
        // index 0 and a one-entry photo list.
        assertEquals(View.VISIBLE, answer.findViewById(R.id.iv_big1).getVisibility());
        assertEquals(View.GONE, answer.findViewById(R.id.iv_big2).getVisibility());
        answer.findViewById(R.id.iv_big1).performClick();
        Intent preview = shadowOf(answer).getNextStartedActivity();
        assertEquals(PreviewImagviewActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals(0, preview.getIntExtra("item", -1));
        assertEquals(1, preview.getStringArrayListExtra("photoList").size());

        // back on the question, the adopted answer is the best one
        SpUtils.setPrefInt(app, "myuserid", 1);
        // The resume reloads the list. The adopted answer now leads as best, and the hottest drops
        // to row 1.
        controller.resume();
        final ListView answers = answers(info);
        waitUntil(() -> rows(answers) == 2 && label(answers, 0).equals("最佳答案"));
        assertEquals("最热答案", label(answers, 1));
    }

    @Test
    public void withoutABestAnswerOnlyTheFirstIsMarkedHottest() throws Exception {
        start(0);
        ListView list = answers(openQuestion("从首都机场到市区怎么走最方便？", 2).get());
        assertEquals("最热答案", label(list, 0));
        assertEquals("", label(list, 1));
        // The adapter reports ids 2 and 3 for the two rows, in that order.
        assertEquals(2, list.getAdapter().getItemId(0));
        assertEquals(3, list.getAdapter().getItemId(1));
    }
}
