package ixraro.com.smarttourism;

import android.os.Looper;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.concurrent.Callable;

import stubserver.StubServer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the tests that talk to the stand-in server: one server per test class, its seed data
 * back before each test, and the app's server setting pointing at it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTestBase {

    protected static StubServer server;

    @BeforeClass
    public static void startServer() throws IOException {
        server = StubServer.start(0);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        System.clearProperty("smarttourism.server");
    }

    @Before
    public void resetServer() {
        server.reset();
        System.setProperty("smarttourism.server", server.getUrl());
    }

    /**
     * Lets the answers still on their way to the app arrive within this test: posted to the main
     * looper after it ends, they would run in the next test's set-up, before its application exists.
     */
    @After
    public void settle() throws Exception {
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until condition holds; fails after 10 s. */
    public static void waitUntil(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("condition not met within 10 s");
            }
            Thread.sleep(20);
        }
    }
}
