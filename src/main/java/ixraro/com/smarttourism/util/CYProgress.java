package ixraro.com.smarttourism.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import ixraro.com.smarttourism.R;

/**
 * The Class CYProgress.
 */
public class CYProgress {

    /**
     * One Dialog is built per instance and reused by every show call; dismiss only hides it, so
     * the same instance can be shown again.
     */
    private Dialog dialog;
    private Context context;
    private ImageView spaceshipImage;
    private TextView textView;

    /**
     * Instantiates a new CY ProgressDialog.
     *
     * @param context the context
     */
    public CYProgress(Context context) {
        this.context = context;
        // The view is inflated without a parent, so its root layout attributes are dropped and the
        // params passed to setContentView below apply instead.
        View v = LayoutInflater.from(context).inflate(R.layout.loading_dialog,
                null);// 得到加载view
        LinearLayout layout = (LinearLayout) v
                .findViewById(R.id.dialog_view);// 加载布局
        spaceshipImage = (ImageView) v.findViewById(R.id.img);
        textView = (TextView) v.findViewById(R.id.tipTextView);
        textView.setTextColor(context.getResources().getColor(R.color.white));

        dialog = new Dialog(context, R.style.loading_dialog);

        dialog.setCancelable(false);// 不可以用Back键关闭
        dialog.setContentView(layout, new LinearLayout.LayoutParams(
                android.view.ViewGroup.LayoutParams.FILL_PARENT,
                android.view.ViewGroup.LayoutParams.FILL_PARENT));// 设置布局
    }

    /**
     * 显示
     */
    public void show(String text) {
        textView.setText(text);
        dialog.show();
        Animation hyperspaceJumpAnimation = AnimationUtils.loadAnimation(
                context, R.anim.loading_animation);
        // The animation is loaded and started on every call, so showing again restarts it from its
        // first frame.
        spaceshipImage.startAnimation(hyperspaceJumpAnimation);

    }

    /**
     * Show.
     *
     * @param resId the res id
     */
    public void show(int resId) {
        if (context != null) {
            textView.setText(resId);
            dialog.show();
        }

    }

    /**
     * Show.
     *
     * @param text          the text
     * @param cancelOnBack  the cancel on back
     */
    public void show(String text, boolean cancelOnBack) {
        if (context != null) {
            textView.setText(text);
            dialog.setCancelable(cancelOnBack);
            dialog.show();
        }

    }

    /**
     * Show.
     *
     * @param resId         the res id
     * @param cancelOnBack  the cancel on back
     */
    public void show(int resId, boolean cancelOnBack) {
        if (context != null) {
            textView.setText(resId);
            dialog.setCancelable(cancelOnBack);
            dialog.show();

        }
    }

    /**
     * 显示
     *
     * @param title         the title
     * @param message       the message
     * @param indeterminate the indeterminate
     * @param cancelable    the cancelable
     */
    public void show(final CharSequence title, final CharSequence message,
                     final boolean indeterminate, final boolean cancelable) {
        textView.setText(message);
        dialog.setCancelable(cancelable);
        dialog.show();
    }

    /**
     * Show on main thread.
     *
     * @param context the context
     * @param text    the text
     */
    public void showOnMainThread(final Activity context, final String text) {
        // runOnUiThread runs the block at once when already on the UI thread, otherwise it posts
        // it, so this may be called from any thread.
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Dismissing first means a dialog that is already up is hidden and shown again;
                // the Dialog is the same object either way, so none are stacked.
                dismiss();
                if (context != null) {
                    textView.setText(text);
                    dialog.show();
                }

            }
        });
    }

    public void showOnMainThread(final Activity context, final int text) {
        // The string resource is resolved on the calling thread before the UI thread is involved.
        showOnMainThread(context, context.getString(text));
    }

    /**
     * 等待框，取消
     */
    public void dismiss() {
        // Calling this before any show, or twice in a row, does nothing.
        if (dialog != null && dialog.isShowing()) {
            dialog.setOnKeyListener(null);
            dialog.dismiss();
        }

    }

    /**
     * Dismis on main thread.
     *
     * @param context the context
     */
    public void dismisOnMainThread(final Activity context) {
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismiss();
            }
        });
    }
}
