/*
 * Tests for the Q&A screen's hot, new and awaiting lists and its question search run against the
 * test server. Questions are published before a screen opens so that lists run past one page. They
 * check paging: ten rows, then the remainder, then no further page. They also check
 * pull-to-refresh, tab switching, the reload after returning from a question, and restoration from
 * saved state. Failures are forced by pointing the smarttourism.server system property at an
 * unreachable address and then back at the test server. The search test covers keyword paging and
 * the empty view.
 */
package ixraro.com.smarttourism.qa;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import ixraro.com.smarttourism.AppStart;
import ixraro.com.smarttourism.R;
import ixraro.com.smarttourism.home.MainTabTest;
import ixraro.com.smarttourism.module.Fragment.QuestionFragment;
import ixraro.com.smarttourism.module.activity.HomeActivity;
import ixraro.com.smarttourism.module.activity.QuestionAnswerActivity;
import ixraro.com.smarttourism.module.activity.QuestionInfoActivity;
import ixraro.com.smarttourism.module.activity.SearchActivity;
import ixraro.com.smarttourism.module.entity.QuestionAnswerItemBean;
import ixraro.com.smarttourism.module.view.stretchablelistview.StretchableListView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J31 the hot, new and awaiting lists; J32 the question search. */
public class QuestionListTest extends QaTestSupport {

    private static String title(ListView list, int i) {
        return text(row(list, i), R.id.question_title);
    }

    private static String titles(ListView list, int n) {
        StringBuilder titles = new StringBuilder();
        for (int i = 0; i < n; i++) {
            titles.append(title(list, i)).append('|');
        }
        return titles.toString();
    }

    @Test
    public void homeEntryShowsThreeTabsThatRefreshPageAndOpenAQuestion() throws Exception {
        // Six questions are published before the home screen opens, so the hot and new lists hold
        // more than one page.
        for (int i = 1; i <= 6; i++) {
            publish("新问题" + i);
        }
        HomeActivity home = AppStart.launchHome();
        AppStart.head(AppStart.mainFragment(home)).findViewById(R.id.answer).performClick();
        ActivityController<QuestionAnswerActivity> controller = next(home, QuestionAnswerActivity.class);
        QuestionAnswerActivity activity = controller.get();
        final StretchableListView hot = list(activity, 0);
        final StretchableListView news = list(activity, 1);
        final StretchableListView await = list(activity, 2);
        // Beijing has 6 seeded questions and 6 new ones; a page is 10.
        waitUntil(() -> rows(hot) == 10 && rows(news) == 10 && rows(await) == 7);
        assertEquals("第一次去故宫，怎么安排路线最合理？", title(hot, 0));
        assertEquals("3", text(row(hot, 0), R.id.answer));
        // The hot row shows an answer count of 3 and a visible need_gone1 view. Every awaiting row
        // has 0 answers and hides need_gone2.
        assertEquals(View.VISIBLE, row(hot, 0).findViewById(R.id.need_gone1).getVisibility());
        assertEquals("北京", text(row(hot, 0), R.id.location));
        for (int i = 0; i < 7; i++) {
            assertEquals("0", text(row(await, i), R.id.answer));
            assertEquals(View.GONE, row(await, i).findViewById(R.id.need_gone2).getVisibility());
        }
        // the newest seeded question follows the six new ones
        assertEquals("从首都机场到市区怎么走最方便？", title(news, 6));

        // Only the hot fragment shows at first. Tapping the new tab shows fragment 1, hides
        // fragment 0 and moves the underline.
        assertTrue(activity.getSupportFragmentManager().getFragments().get(1).isHidden());
        activity.findViewById(R.id.nest_publish_tab).performClick();
        shadowOf(activity.getMainLooper()).idle();
        assertFalse(activity.getSupportFragmentManager().getFragments().get(1).isHidden());
        assertTrue(activity.getSupportFragmentManager().getFragments().get(0).isHidden());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.nest_publish_line).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.hot_question_line).getVisibility());

        // load more: the last two; then there is no more page to ask for
        QuestionFragment hotFragment = (QuestionFragment) activity.getSupportFragmentManager().getFragments().get(0);
        // The first more loads page two, bringing the rows from 10 to 12, while row 0 stays the
        // same.
        hotFragment.more(hot);
        waitUntil(() -> rows(hot) == 12);
        assertEquals("第一次去故宫，怎么安排路线最合理？", title(hot, 0));
        hotFragment.more(hot);
        // This second more has no page left to get. The sleep and idle give any late reply the
        // chance to show before the count is checked again.
        Thread.sleep(300);
        shadowOf(activity.getMainLooper()).idle();
        assertEquals(12, rows(hot));

        // pull to refresh shows a question published meanwhile
        publish("刷新后出现的问题");
        QuestionFragment newFragment = (QuestionFragment) activity.getSupportFragmentManager().getFragments().get(1);
        // A refresh reloads page 1, so the list holds ten rows again, and the newly published
        // question must be among the first seven.
        newFragment.onRefresh(news);
        waitUntil(() -> rows(news) == 10 && titles(news, 7).contains("刷新后出现的问题"));

        clickRow(hot, 0);
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(QuestionInfoActivity.class.getName(), detail.getComponent().getClassName());
        // The row click passes the question bean itself, whose id is the string "1".
        assertEquals("1", ((QuestionAnswerItemBean) detail.getSerializableExtra(QuestionFragment.QUESTIONANSWERITEMBEAN)).getId());
        // back from the question, the lists load again from page 1, each question once
        controller.pause().stop().restart().resume();
        waitUntil(() -> rows(hot) != 12);
        assertEquals(10, rows(hot));
        assertEquals("第一次去故宫，怎么安排路线最合理？", title(hot, 0));

        // restored from its saved state (the process was killed): three lists, only the hot one shown
        Bundle state = new Bundle();
        // The saved bundle rebuilds a new screen. Counting QuestionFragment instances catches
        // fragments restored twice or shown together, and one assert message reports both counts.
        controller.saveInstanceState(state);
        List<Fragment> lists = Robolectric.buildActivity(QuestionAnswerActivity.class, controller.getIntent())
                .setup(state).get().getSupportFragmentManager().getFragments();
        int count = 0, shown = 0;
        for (Fragment fragment : lists) {
            count += fragment instanceof QuestionFragment ? 1 : 0;
            shown += fragment instanceof QuestionFragment && !fragment.isHidden() ? 1 : 0;
        }
        assertEquals("3 lists, 1 shown", count + " lists, " + shown + " shown");
    }

    @Test
    public void failedLoadsStopTheirSpinnersAndKeepTheirPage() throws Exception {
        start(0);
        for (int i = 1; i <= 6; i++) {
            publish("新问题" + i);
        }
        final StretchableListView hot = list(openQuestionAnswer().get(), 0);
        waitUntil(() -> rows(hot) == 10);
        final int top = hot.getPaddingTop();
        // With ten rows loaded, index 10 is the load-more footer, whose spinner is watched below.
        View loadMore = row(hot, 10);
        final View spinner = loadMore.findViewById(R.id.view_xlistview_footer_progress);
        // Port 1 on the loopback address refuses the connection, so the load fails and must stop
        // its spinner.
        System.setProperty("smarttourism.server", "http://127.0.0.1:1");
        loadMore.performClick();
        waitUntil(() -> spinner.getVisibility() == View.GONE);
        // With the server address restored, the same footer tap loads page two, bringing the rows
        // to 12.
        System.setProperty("smarttourism.server", server.getUrl());
        loadMore.performClick();
        waitUntil(() -> rows(hot) == 12);
        // after a failed refresh the two pages shown stay the last: no page is asked for again
        System.setProperty("smarttourism.server", "http://127.0.0.1:1");
        // Pulling 300 pixels grows the header padding. Once the refresh fails, the padding must
        // return to its starting top.
        MainTabTest.pull(hot, 300);
        assertTrue(hot.getPaddingTop() > top);
        waitUntil(() -> hot.getPaddingTop() == top);
        System.setProperty("smarttourism.server", server.getUrl());
        // After the failed refresh, no further page is requested, so the count stays at 12.
        loadMore.performClick();
        Thread.sleep(300);
        shadowOf(hot.getContext().getMainLooper()).idle();
        assertEquals(12, rows(hot));
    }

    @Test
    public void searchIconFindsQuestionsByKeywordPagedOrShowsTheEmptyView() throws Exception {
        start(0);
        // Eleven published titles contain the keyword, enough to run past one page of ten results.
        for (int i = 1; i <= 11; i++) {
            publish("长城问题" + i);
        }
        QuestionAnswerActivity qa = openQuestionAnswer().get();
        qa.findViewById(R.id.right_text).performClick();
        final SearchActivity search = next(qa, SearchActivity.class).get();
        final StretchableListView results = (StretchableListView) search.findViewById(R.id.lv_search);
        EditText keyword = (EditText) search.findViewById(R.id.et_search);

        keyword.setText("长城");
        search.findViewById(R.id.tv_search).performClick();
        waitUntil(() -> rows(results) == 10);
        search.more(results);
        waitUntil(() -> rows(results) == 12);
        // Every result across both pages contains the keyword, and the empty view stays hidden
        // while results exist.
        for (int i = 0; i < 12; i++) {
            assertTrue(title(results, i).contains("长城"));
        }
        assertEquals(View.GONE, search.findViewById(R.id.empty_main).getVisibility());
        clickRow(results, 0);
        Intent detail = shadowOf(search).getNextStartedActivity();
        assertEquals(QuestionInfoActivity.class.getName(), detail.getComponent().getClassName());
        assertTrue(((QuestionAnswerItemBean) detail.getSerializableExtra(SearchActivity.QUESTIONANSWERITEMBEAN)).getTitle().contains("长城"));

        keyword.setText("没有这样的问题");
        // Idling lets the main looper handle the text change before the search tap.
        shadowOf(search.getMainLooper()).idle();
        search.findViewById(R.id.tv_search).performClick();
        // A keyword matching nothing shows the empty view and leaves no rows.
        waitUntil(() -> search.findViewById(R.id.empty_main).getVisibility() == View.VISIBLE);
        assertEquals(0, rows(results));
    }
}
