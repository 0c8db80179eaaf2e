package ixraro.com.smarttourism.qa;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import ixraro.com.smarttourism.R;
import ixraro.com.smarttourism.ServerTestBase;
import ixraro.com.smarttourism.dispatch.UserDispatch;
import ixraro.com.smarttourism.module.activity.QuestionAnswerActivity;
import ixraro.com.smarttourism.module.entity.PublishQuestionBean;
import ixraro.com.smarttourism.module.showInter.PubLishQuestionInter;
import ixraro.com.smarttourism.module.view.stretchablelistview.StretchableListView;
import ixraro.com.smarttourism.util.SpUtils;

import static org.robolectric.Shadows.shadowOf;

/**
 * What the Q&A tests share: the state Welcome and Login leave, questions added on the server, and
 * the rows of a list.
 */
public abstract class QaTestSupport extends ServerTestBase {

    protected final Application app = RuntimeEnvironment.getApplication();

    /** Welcome's copy of cityid.db, Beijing as the main city, and the given user logged in (0: none). */
    protected void start(int userId) throws Exception {
        InputStream in = app.getAssets().open("cityid.db");
        FileOutputStream out = new FileOutputStream(new File(app.getFilesDir(), "cityid.db"));
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        out.close();
        in.close();
        SpUtils.setPrefInt(app, "maincityid", 781);
        SpUtils.setPrefInt(app, "myuserid", userId);
    }

    /** Publishes a question in Beijing on the server, as user 2. */
    protected void publish(final String title) throws Exception {
        final List<PublishQuestionBean> done = new ArrayList<>();
        UserDispatch.getInstance().publishQuestion(new PubLishQuestionInter() {
            @Override
            public void onPublish(PublishQuestionBean bean) {
                done.add(bean);
            }

            @Override
            public void onFailed(int requestCode, int errorCode, String describe, String url) {
            }
        }, title, "", 0, "781", "1,", 2, 0);
        waitUntil(() -> done.size() == 1);
    }

    /** The Q&A screen as the home screen's Q&A entry starts it. */
    protected ActivityController<QuestionAnswerActivity> openQuestionAnswer() {
        return Robolectric.buildActivity(QuestionAnswerActivity.class, new Intent(app, QuestionAnswerActivity.class)).setup();
    }

    /** The question list of the i-th fragment (0 hot, 1 new, 2 awaiting; 0-2 of my Q&A). */
    protected static StretchableListView list(Activity activity, int i) {
        Fragment fragment = ((android.support.v4.app.FragmentActivity) activity).getSupportFragmentManager().getFragments().get(i);
        return (StretchableListView) fragment.getView().findViewById(R.id.question_answer_list);
    }

    /** Rows of a list, without its load-more footer. */
    protected static int rows(ListView list) {
        return list.getAdapter().getCount() - list.getFooterViewsCount();
    }

    /** Row i as the list's adapter draws it. */
    protected static View row(ListView list, int i) {
        return list.getAdapter().getView(i, null, list);
    }

    protected static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** Taps a view and lets the main looper run (the bound clicks wait for it between taps). */
    protected static void tap(View view) {
        view.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Taps row i of a list. */
    protected static void clickRow(ListView list, int i) {
        list.performItemClick(row(list, i), i, list.getAdapter().getItemId(i));
    }

    /** The screen the activity started last, built from the intent it sent. */
    protected static <T extends Activity> ActivityController<T> next(Activity from, Class<T> cls) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        org.junit.Assert.assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup();
    }
}
