/*
 * Publishing a question is tested end to end. A logged-out user gets a login prompt. For user 1,
 * the publish screen refuses in the order title, city, label. The city comes from the CityPicker
 * library screen, whose result is fed back by hand. Finally the new question heads the new list,
 * showing its labels and author. publishTap clears earlier toasts, taps publish, idles, and checks
 * the newest toast and that the screen stayed open. findList searches the picker's views depth
 * first for its list.
 */
package ixraro.com.smarttourism.qa;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.zaaach.citypicker.CityPickerActivity;
import com.zhy.view.flowlayout.TagFlowLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import ixraro.com.smarttourism.R;
import ixraro.com.smarttourism.module.activity.LoginActivity;
import ixraro.com.smarttourism.module.activity.PublishQuestionActivity;
import ixraro.com.smarttourism.module.activity.QuestionAnswerActivity;
import ixraro.com.smarttourism.module.activity.QuestionInfoActivity;
import ixraro.com.smarttourism.module.view.stretchablelistview.StretchableListView;
import ixraro.com.smarttourism.util.SpUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J33 publishing a question; the tag string it sends. */
public class PublishQuestionTest extends QaTestSupport {

    private static void publishTap(PublishQuestionActivity activity, String toast) {
        // Clearing first stops a toast left by an earlier tap from passing the check.
        ShadowToast.reset();
        activity.findViewById(R.id.post_qusetion).performClick();
        shadowOf(activity.getMainLooper()).idle();
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
        // A refused publish must leave the publish screen open.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void publishNeedsTitleCityAndLabelThenTheQuestionIsInTheNewList() throws Exception {
        start(0);
        ActivityController<QuestionAnswerActivity> qaController = openQuestionAnswer();
        QuestionAnswerActivity qa = qaController.get();
        // logged out: the login prompt
        qa.findViewById(R.id.publish_question).performClick();
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("登录之后才可使用", shadowOf(prompt).getTitle().toString());
        prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(qa.getMainLooper()).idle();
        assertEquals(LoginActivity.class.getName(), shadowOf(qa).getNextStartedActivity().getComponent().getClassName());

        SpUtils.setPrefInt(app, "myuserid", 1);
        qa.findViewById(R.id.publish_question).performClick();
        // The Q&A screen is paused here and resumed after publishing, which reloads its lists.
        qaController.pause();
        final PublishQuestionActivity publish = next(qa, PublishQuestionActivity.class).get();
        final TagFlowLayout tags = (TagFlowLayout) publish.findViewById(R.id.id_flowlayout);
        // The label flow layout is filled after loading, so the wait is for all six tags.
        waitUntil(() -> tags.getChildCount() == 6);
        assertEquals("景点", ((TextView) tags.getChildAt(0)).getText().toString());

        // labels 景点 and 住宿 picked, 美食 picked and dropped again
        tags.getChildAt(0).performClick();
        // Trace of the four taps: tag 0 on, tag 1 on, tag 2 on, tag 1 off. This leaves tags 0 and
        // 2 selected.
        tags.getChildAt(1).performClick();
        tags.getChildAt(2).performClick();
        tags.getChildAt(1).performClick();
        assertTrue(tags.getChildAt(0).isSelected());
        assertFalse(tags.getChildAt(1).isSelected());
        // With labels picked but no title, the title is the first thing refused.
        publishTap(publish, "请填写标题");
        ((EditText) publish.findViewById(R.id.title_content)).setText("颐和园坐船要排队吗？");
        // The counter shows the title's 10 characters against a limit of 50.
        assertEquals("10/50", ((TextView) publish.findViewById(R.id.title_num)).getText().toString());
        publishTap(publish, "请选择城市");

        publish.findViewById(R.id.select_city).performClick();
        Intent pick = shadowOf(publish).getNextStartedActivity();
        Activity picker = Robolectric.buildActivity(CityPickerActivity.class, pick).setup().get();
        ListView cities = findList(picker.getWindow().getDecorView());
        // The 北京 row is found by comparing adapter items with the city name and is clicked by
        // position, which makes the picker finish.
        for (int i = 0; i < cities.getCount(); i++) {
            if ("北京".equals(cities.getItemAtPosition(i))) {
                cities.performItemClick(null, i, i);
            }
        }
        assertTrue(picker.isFinishing());
        // Robolectric does not route the picker's result back on its own. receiveResult delivers
        // it with the picker's result code and data.
        shadowOf(publish).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals("  北京", ((TextView) publish.findViewById(R.id.select_city)).getText().toString());

        // a question with no label is refused; the labels picked again are sent once each
        tags.getChildAt(0).performClick();
        tags.getChildAt(2).performClick();
        publishTap(publish, "请选择标签");
        tags.getChildAt(0).performClick();
        tags.getChildAt(2).performClick();
        publish.findViewById(R.id.post_qusetion).performClick();
        // A successful publish finishes the screen at once. The success toast only follows after
        // the server replies.
        assertTrue(publish.isFinishing());
        waitUntil(() -> "发布成功".equals(ShadowToast.getTextOfLatestToast()));

        qaController.resume();
        final StretchableListView news = list(qa, 1);
        // The resumed new list grows to 7 rows, with the published question on top.
        waitUntil(() -> rows(news) == 7 && text(row(news, 0), R.id.question_title).equals("颐和园坐船要排队吗？"));
        clickRow(news, 0);
        final QuestionInfoActivity info = next(qa, QuestionInfoActivity.class).get();
        // The two picked labels come back joined by two spaces.
        waitUntil(() -> text(info.getWindow().getDecorView(), R.id.question_labels).equals("景点  住宿"));
        assertEquals("小王", text(info.getWindow().getDecorView(), R.id.question_user_name));
    }

    /**
     * Depth first, the first ListView found is returned, and null if the tree has none.
     */
    private static ListView findList(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                ListView found = findList(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
