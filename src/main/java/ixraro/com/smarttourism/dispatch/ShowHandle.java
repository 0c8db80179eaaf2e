/*
 * Binds a Handler to the main looper, so posted runnables run on the UI thread.
 */
package ixraro.com.smarttourism.dispatch;

import android.os.Handler;
import android.os.Looper;

/**
 *
 *         描述：用来处理数据解析回调主线程更新ui
 */
public class ShowHandle extends Handler {

    public ShowHandle() {
        super(Looper.getMainLooper());
    }
}
