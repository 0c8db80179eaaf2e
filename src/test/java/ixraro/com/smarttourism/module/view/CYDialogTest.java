/*
 * Builds CYDialog through its Builder on a plain Robolectric activity. It checks that the title,
 * the message and the button texts reach the dialog's views, that each side button runs its own
 * listener, and that a button given no text is hidden with its separator.
 */
package ixraro.com.smarttourism.module.view;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import ixraro.com.smarttourism.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CYDialogTest {

    /** The update dialog as HomeActivity builds it: resources reach the dialog and each button runs its listener. */
    @Test
    public void updateDialogShowsTextsAndRunsEachButtonsListener() {
        // A bare Activity is enough; the dialog only needs a window context.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final List<String> clicked = new ArrayList<>();
        // Button texts are passed as resource ids, so the check below proves the builder resolves
        // them: common_no shows 取消 and common_yes shows 确定.
        CYDialog dialog = new CYDialog.Builder(activity).setLeftButton(R.string.common_no, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface d, int which) {
                clicked.add("no");
            }
        }).setRightButton(R.string.common_yes, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface d, int which) {
                clicked.add("yes");
            }
        }).setTitle("版本升级").setMessage("检测到新版本2.0,请及时更新!").create();
        dialog.show();

        assertEquals("版本升级", ((TextView) dialog.findViewById(R.id.title)).getText().toString());
        assertEquals("检测到新版本2.0,请及时更新!", ((TextView) dialog.findViewById(R.id.msg)).getText().toString());
        Button left = (Button) dialog.findViewById(R.id.left);
        Button right = (Button) dialog.findViewById(R.id.right);
        assertEquals("取消", left.getText().toString());
        assertEquals("确定", right.getText().toString());
        // no centre text: the centre button is hidden
        assertEquals(View.GONE, dialog.findViewById(R.id.center).getVisibility());

        // The clicks are made in a fixed order and the list keeps it, so swapped listeners would
        // give [yes, no].
        left.performClick();
        right.performClick();
        assertEquals("[no, yes]", clicked.toString());
    }

    @Test
    public void aButtonWithoutTextIsHidden() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Only create() is called here. The right button gets a plain string and a null listener.
        CYDialog dialog = new CYDialog.Builder(activity).setRightButton("好", null).setMessage("m").create();
        assertEquals(View.GONE, dialog.findViewById(R.id.left).getVisibility());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.right).getVisibility());
        // Leaving the left button without text also hides separator1.
        assertTrue(dialog.findViewById(R.id.separator1).getVisibility() == View.GONE);
    }
}
