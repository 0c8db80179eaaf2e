/*
 * Installs one shared handler as the process default for uncaught exceptions. It writes the
 * failing thread's name and stack trace to files/crash/crash-<time>.log, then passes the exception
 * on to the default handler that init replaced. init must run before any crash, because
 * uncaughtException reads the context that init stores.
 */
package ixraro.com.smarttourism.util;

import android.content.Context;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Records an uncaught exception to a file under the app's files/crash folder, then hands it on to
 * the handler that was in place before.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
    private static final CrashHandler INSTANCE = new CrashHandler();
    private Thread.UncaughtExceptionHandler previous;
    private Context context;

    private CrashHandler() {
    }

    public static CrashHandler getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        this.context = context;
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        // Skipping when this is already installed keeps a repeated init from storing this as
        // previous, which would make uncaughtException call itself without end.
        if (current != this) {
            previous = current;
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        try {
            File dir = new File(context.getFilesDir(), "crash");
            dir.mkdirs();
            String time = new SimpleDateFormat("yyyyMMdd-HHmmss", Locale.US).format(new Date());
            PrintWriter out = new PrintWriter(new FileWriter(new File(dir, "crash-" + time + ".log")));
            out.println("thread: " + thread.getName());
            ex.printStackTrace(out);
            out.close();
        } catch (Exception e) {
            LogUtil.e("CrashHandler", "could not record the crash: " + e);
        }
        // With no earlier handler, the exception ends here once it is logged.
        if (previous != null) {
            previous.uncaughtException(thread, ex);
        }
    }
}
