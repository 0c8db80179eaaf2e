package ixraro.com.smarttourism.module.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.ProgressBar;
import android.widget.TextView;

import ixraro.com.smarttourism.R;

/**
 * The download progress dialog: a bar and the percentage. It cannot be cancelled by the user;
 * the downloading code dismisses it when the download ends.
 */
public class CYProgressBar extends Dialog {

    private final ProgressBar progressBar;
    private final TextView progressText;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public CYProgressBar(Context context) {
        super(context, R.style.CYDialog);
        setContentView(R.layout.view_progress_bar);
        progressBar = (ProgressBar) findViewById(R.id.view_progress_bar);
        progressText = (TextView) findViewById(R.id.view_progress_text);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    /**
     * Shows percent (0 to 100) on the bar and as text. May be called from any thread; the views
     * are updated on the main thread.
     */
    public void setProgress(final int percent) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                progressBar.setProgress(percent);
                progressText.setText(percent + "%");
            }
        });
    }
}
