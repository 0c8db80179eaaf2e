/*
 * Walks answering a question end to end. It goes from the Q&A awaiting tab into a question,
 * refuses a short answer and picks pictures through the file picker's activities. It resends until
 * the uploads are done, then reads the posted answer and its pictures back from the test server. A
 * second answer unticks a picture whose upload is held back, and that answer must carry no
 * pictures. QaTestSupport supplies the screen and row helpers, and find searches a view tree.
 */
package ixraro.com.smarttourism.qa;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.vincent.filepicker.activity.ImageBrowserActivity;
import com.vincent.filepicker.activity.ImagePickActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;
import java.util.List;

import javax.imageio.ImageIO;

import ixraro.com.smarttourism.R;
import ixraro.com.smarttourism.module.activity.AnswerQuestionActivity;
import ixraro.com.smarttourism.module.activity.QuestionInfoActivity;
import ixraro.com.smarttourism.module.entity.AnswerListBean;
import ixraro.com.smarttourism.util.FilePathUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J36 answering a question with pictures. */
public class AnswerQuestionTest extends QaTestSupport {

    /**
     * Toast shown while a send is refused because pictures are still uploading.
     */
    private static final String UPLOADING = "图片正在上传,请稍后";

    /**
     * Depth-first search returning the first match in child order. A null text matches any view of
     * the type. Otherwise the view must be a TextView whose text starts with the given prefix, and
     * another type would fail the cast.
     */
    private static <T extends View> T find(View view, Class<T> type, String text) {
        if (type.isInstance(view) && (text == null || ((TextView) view).getText().toString().startsWith(text))) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void shortAnswerRefusedPicturesUploadedBeforeSendingThenTheAnswerShows() throws Exception {
        start(2);
        // Storage and camera permissions let the picker read the pictures written below.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        File dcim = new File(Environment.getExternalStorageDirectory(), "DCIM");
        dcim.mkdirs();
        for (int i = 1; i <= 4; i++) {
            // Four 1600 by 1200 JPEGs go into DCIM as picker candidates. Their red channel differs
            // by photo, 40, 80, 120 and 160, so the files are not identical.
            Bitmap bitmap = Bitmap.createBitmap(1600, 1200, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(Color.rgb(40 * i, 80, 120));
            FileOutputStream out = new FileOutputStream(new File(dcim, "photo" + i + ".jpg"));
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.close();
        }

        // home Q&A, awaiting tab: the Great Wall question has no answer yet
        Activity qa = openQuestionAnswer().get();
        final ListView await = list(qa, 2);
        // The awaiting tab must hold exactly the one unanswered question.
        waitUntil(() -> rows(await) == 1);
        clickRow(await, 0);
        ActivityController<QuestionInfoActivity> infoController = next(qa, QuestionInfoActivity.class);
        QuestionInfoActivity info = infoController.get();
        waitUntil(() -> info.findViewById(R.id.empty_main).getVisibility() == View.VISIBLE);
        info.findViewById(R.id.answer_question).performClick();
        // The question screen is paused while the answer screen is on top. Resuming it later is
        // what reloads its answers.
        infoController.pause();
        final AnswerQuestionActivity answer = next(info, AnswerQuestionActivity.class).get();
        assertEquals("带老人去长城，选哪一段比较轻松？", ((TextView) answer.findViewById(R.id.question_title)).getText().toString());

        EditText edit = (EditText) answer.findViewById(R.id.answer_edit);
        edit.setText("太短了");
        tap(answer.findViewById(R.id.right_text));
        // A three-character answer is refused by a toast asking for more than ten characters.
        assertEquals("回答需要十字以上", ShadowToast.getTextOfLatestToast());

        tap(answer.findViewById(R.id.iv_add_pic_btn));
        Intent pick = shadowOf(answer).getNextStartedActivity();
        Activity picker = Robolectric.buildActivity(ImagePickActivity.class, pick).setup().get();
        GridView pictures = find(picker.getWindow().getDecorView(), GridView.class, null);
        for (int i = 0; i < 4; i++) {
            // The fourth tap is refused with a toast about the three-picture limit.
            pictures.performItemClick(null, i, i);
        }
        assertEquals("最多只能选择3张", ShadowToast.getTextOfLatestToast());
        find(picker.getWindow().getDecorView(), TextView.class, "完成").performClick();
        // The picker's result is handed back by hand, as the shadow does not deliver it on its
        // own.
        shadowOf(answer).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        GridView grid = (GridView) answer.findViewById(R.id.photo);
        assertEquals(View.VISIBLE, grid.getVisibility());
        assertEquals(4, grid.getAdapter().getCount());
        // With the limit reached, the grid is shown with four adapter items and the separate add
        // button is hidden.
        assertEquals(View.GONE, answer.findViewById(R.id.iv_add_pic_btn).getVisibility());

        final String content = "建议走慕田峪长城，有缆车也有滑道，老人比较轻松。";
        edit.setText(content);
        // The reset makes the assertion read only the toast from this tap.
        ShadowToast.reset();
        tap(answer.findViewById(R.id.right_text));
        assertEquals(UPLOADING, ShadowToast.getTextOfLatestToast());
        // tap send until it no longer waits for the upload
        waitUntil(() -> {
            ShadowToast.reset();
            answer.findViewById(R.id.right_text).performClick();
            return ShadowToast.getTextOfLatestToast() == null;
        });
        waitUntil(answer::isFinishing);
        // Three files, one per picked picture, end up in the app's picture directory.
        assertEquals(3, new File(FilePathUtils.getPictrueBasePath()).list().length);

        infoController.resume();
        final ListView answers = (ListView) info.findViewById(R.id.answer_list);
        waitUntil(() -> rows(answers) == 1);
        assertEquals(View.GONE, info.findViewById(R.id.empty_main).getVisibility());
        assertEquals(content, text(row(answers, 0), R.id.answer_content));
        assertEquals("阿紫", text(row(answers, 0), R.id.user_name));
        assertEquals(3, ((ViewGroup) row(answers, 0).findViewById(R.id.answer_photo_container)).getChildCount());
        List<String> urls = ((AnswerListBean) answers.getAdapter().getItem(0)).getPictureList();
        for (String url : urls) {
            // the uploaded files are the compressed JPEGs
            BufferedImage image = ImageIO.read(new URL(url));
            // Each picture URL is under the server's upload path and is at most 600 px a side,
            // down from 1600 by 1200.
            assertTrue(url, url.startsWith(server.getUrl() + "/upload/") && image.getWidth() <= 600 && image.getHeight() <= 600);
        }

        // answering again: a picture picked, then unticked while its upload is still on its way
        info.findViewById(R.id.answer_question).performClick();
        infoController.pause();
        final AnswerQuestionActivity again = next(info, AnswerQuestionActivity.class).get();
        // The block holds the server object's monitor. The test relies on this to keep the new
        // picture's upload from finishing before the picture is unticked.
        synchronized (server) {
            tap(again.findViewById(R.id.iv_add_pic_btn));
            pick = shadowOf(again).getNextStartedActivity();
            picker = Robolectric.buildActivity(ImagePickActivity.class, pick).setup().get();
            find(picker.getWindow().getDecorView(), GridView.class, null).performItemClick(null, 0, 0);
            find(picker.getWindow().getDecorView(), TextView.class, "完成").performClick();
            shadowOf(again).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
            // The pause and idle let the picked picture's upload begin while the server is held.
            Thread.sleep(1500);
            shadowOf(android.os.Looper.getMainLooper()).idle(); // its upload starts
            ((GridView) again.findViewById(R.id.photo)).performItemClick(null, 0, 0);
            Intent browse = shadowOf(again).getNextStartedActivity();
            Activity browser = Robolectric.buildActivity(ImageBrowserActivity.class, browse).setup().get();
            // Tapping ✓ in the image browser unticks the picture, and its result goes back to the
            // answer screen.
            find(browser.getWindow().getDecorView(), TextView.class, "✓").performClick();
            shadowOf(again).receiveResult(browse, shadowOf(browser).getResultCode(), shadowOf(browser).getResultIntent());
        }
        // With the monitor released, the held upload can end before the answer is sent.
        Thread.sleep(500);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        edit = (EditText) again.findViewById(R.id.answer_edit);
        edit.setText("坐缆车上下，只走一小段，不用带太多东西。");
        tap(again.findViewById(R.id.right_text));
        waitUntil(again::isFinishing);
        infoController.resume();
        waitUntil(() -> rows(answers) == 2);
        // The two answers may come back in either order, so the new one is found by its text.
        int i = text(row(answers, 0), R.id.answer_content).equals(edit.getText().toString()) ? 0 : 1;
        assertEquals(edit.getText().toString(), text(row(answers, i), R.id.answer_content));
        // The unticked picture must not be attached, even though its upload had started.
        assertEquals(0, ((ViewGroup) row(answers, i).findViewById(R.id.answer_photo_container)).getChildCount());
    }
}
