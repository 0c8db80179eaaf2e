/*
 * Unit tests for three utilities under Robolectric. PhoneUtil.isMobileNO must accept 11-digit
 * numbers beginning 13 or 19 and reject a 10-digit one and those beginning 120 or 852. An ACache
 * value put under a key must come back equal from a fresh get. CrashHandler, once initialised,
 * must write one log under files/crash that holds the crash's message and must also pass the
 * throwable to the default handler that was set before it.
 */
package ixraro.com.smarttourism.util;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class UtilTest {

    @Test
    public void isMobileNOAcceptsOnlyMainlandMobileNumbers() {
        assertTrue(PhoneUtil.isMobileNO("13812345678"));
        assertTrue(PhoneUtil.isMobileNO("19912345678"));
        // Ten digits: one too few.
        assertFalse(PhoneUtil.isMobileNO("1381234567"));
        assertFalse(PhoneUtil.isMobileNO("12012345678"));
        assertFalse(PhoneUtil.isMobileNO("85291234567"));
    }

    @Test
    public void aCacheReturnsWhatWasPut() {
        Application app = RuntimeEnvironment.getApplication();
        ArrayList<String> value = new ArrayList<String>();
        value.add("北京");
        value.add("781");
        ACache.get(app).put("city", value);
        // A second ACache.get reads the value back, and the list compares equal by content.
        assertEquals(value, ACache.get(app).getAsObject("city"));
    }

    @Test
    public void crashHandlerRecordsTheCrashAndHandsItOn() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The JVM-wide default handler is saved so that the finally block can put it back for the
        // other tests.
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        final Throwable[] handedOn = new Throwable[1];
        // The recorder is installed before init so that CrashHandler takes it as the handler to
        // pass crashes on to.
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread t, Throwable e) {
                handedOn[0] = e;
            }
        });
        final RuntimeException boom = new RuntimeException("boom in worker");
        try {
            CrashHandler.getInstance().init(app);
            Thread worker = new Thread(new Runnable() {
                @Override
                public void run() {
                    throw boom;
                }
            });
            worker.start();
            // join() returns after the thread has ended, so the uncaught-exception handling on
            // that thread has already run.
            worker.join();
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
        // The very same throwable must reach the earlier handler.
        assertSame(boom, handedOn[0]);
        File[] logs = new File(app.getFilesDir(), "crash").listFiles();
        assertNotNull(logs);
        // One crash gives exactly one file in the app's files/crash directory.
        assertEquals(1, logs.length);
        String log = new String(Files.readAllBytes(logs[0].toPath()), StandardCharsets.UTF_8);
        assertTrue(log.contains("boom in worker"));
    }
}
