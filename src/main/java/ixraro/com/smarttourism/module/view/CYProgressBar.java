package ixraro.com.smarttourism.module.view;

import android.content.Context;

/**
 * Placeholder so Http compiles; the real download progress dialog replaces this file.
 */
public class CYProgressBar {

    public CYProgressBar(Context context) {
    }

    public void show() {
    }

    public void dismiss() {
    }

    public void setProgress(int percent) {
    }
}
