/*
 * Drives UserDispatch's login, scenic list, scenic detail and upload calls end to end over HTTP
 * and checks which view callback each outcome reaches. One inner View records every callback into
 * a synchronized list, which the test thread reads while callbacks add to it. Each test starts a
 * call, waits until the list is non-empty and then inspects the first entry. Requests go to the
 * address in the system property smarttourism.server. The tests repoint it at a throwaway local
 * HttpServer or at a closed port to produce HTTP errors, bad bodies and refused connections, and
 * stopFake shuts down any such server after each test.
 */
package ixraro.com.smarttourism.dispatch;

import android.os.Looper;

import ixraro.com.smarttourism.ServerTestBase;
import ixraro.com.smarttourism.module.entity.CityScenicBean;
import ixraro.com.smarttourism.module.entity.LoginBean;
import ixraro.com.smarttourism.module.entity.ScenicInfoBean;
import ixraro.com.smarttourism.module.entity.UploadBean;
import ixraro.com.smarttourism.module.showInter.CityScenicInter;
import ixraro.com.smarttourism.module.showInter.LoginInter;
import ixraro.com.smarttourism.module.showInter.ScenicInfoInter;
import ixraro.com.smarttourism.module.showInter.UploadInter;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicInteger;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

public class UserDispatchTest extends ServerTestBase {

    /** Every callback that reaches the view, in order. */
    private final List<Object[]> calls = Collections.synchronizedList(new ArrayList<Object[]>());
    private final View view = new View();
    /**
     * Set by fake(); it stays null in tests that never create one, so stopFake skips it.
     */
    private HttpServer fake;

    private class View implements LoginInter, CityScenicInter, ScenicInfoInter, UploadInter {
        @Override
        public void onLogin(LoginBean response) {
            calls.add(new Object[]{"onLogin", response});
        }

        @Override
        public void onCityScenic(List<CityScenicBean> scenicList, int page) {
            calls.add(new Object[]{"onCityScenic", scenicList, page});
        }

        @Override
        public void onScenicInfo(ScenicInfoBean response) {
            calls.add(new Object[]{"onScenicInfo", response});
        }

        @Override
        public void onUpload(UploadBean response, int requestCode) {
            calls.add(new Object[]{"onUpload", response, requestCode});
        }

        @Override
        public void onFailed(int requestCode, int error, String message, String bottomMessage) {
            // The last element records whether the failure ran on the main looper; the failure
            // tests assert it true, so failures must be delivered on the UI thread.
            calls.add(new Object[]{"onFailed", requestCode, error, message, Looper.myLooper() == Looper.getMainLooper()});
        }
    }

    /**
     * Condition for waitUntil: true once any callback has been recorded, so a test expecting a
     * second callback must clear calls before making the call.
     */
    private final Callable<Boolean> called = new Callable<Boolean>() {
        @Override
        public Boolean call() {
            return !calls.isEmpty();
        }
    };

    @After
    public void stopFake() {
        if (fake != null) {
            fake.stop(0);
        }
    }

    @Test
    public void loginReportsTheStatusTheScreensTest() throws Exception {
        UserDispatch.getInstance().login(view, "13800000001", "123456", 0);
        waitUntil(called);
        // A right password comes back through onLogin with status "0". The wrong one below also
        // arrives through onLogin, not onFailed, carrying a non-zero status and the server's
        // message.
        LoginBean right = (LoginBean) calls.get(0)[1];
        assertEquals("0", right.getStatus());
        assertEquals("1", right.getUserID());

        calls.clear();
        UserDispatch.getInstance().login(view, "13800000001", "654321", 0);
        waitUntil(called);
        LoginBean wrong = (LoginBean) calls.get(0)[1];
        assertNotEquals("0", wrong.getStatus());
        assertEquals("密码错误", wrong.getMsg());
    }

    @Test
    public void aScenicListPageArrivesAsThePageAskedFor() throws Exception {
        // 781 is Beijing's id in cityid.db. The page argument 2 comes back unchanged as the
        // callback's page, and with ten per page it covers items 11 to 14.
        UserDispatch.getInstance().getScenicList(view, 781, null, 2, 10, 9);
        waitUntil(called);
        assertEquals("onCityScenic", calls.get(0)[0]);
        assertEquals(2, calls.get(0)[2]);
        List<?> page = (List<?>) calls.get(0)[1];
        // 北京 has 14 spots: the second page of ten holds the last four
        assertEquals(4, page.size());
        assertEquals("1011", ((CityScenicBean) page.get(0)).getId());
    }

    @Test
    public void aHeadCodeOtherThanZeroReachesOnFailedWithItsMessageOnTheMainThread() throws Exception {
        // Scenic 999 is unknown to the server, which answers with head code 1. That code and its
        // message reach onFailed together with request code 7.
        UserDispatch.getInstance().getScenicInfo(view, 999, 0, 7);
        waitUntil(called);
        assertArrayEquals(new Object[]{"onFailed", 7, 1, "景点不存在", true}, calls.get(0));
    }

    @Test
    public void httpErrorStatusesReachOnFailedAs404500And600() throws Exception {
        // The two arrays are indexed together: statuses 404 and 500 pass through as they are,
        // while 503 is reported as 600.
        int[] statuses = {404, 500, 503};
        int[] codes = {404, 500, 600};
        for (int i = 0; i < statuses.length; i++) {
            // Each round starts a fresh fake server with an empty body, and the stop at the end of
            // the round frees it before the next one replaces the field.
            fake(statuses[i], "");
            calls.clear();
            UserDispatch.getInstance().login(view, "13800000001", "123456", 3);
            waitUntil(called);
            assertEquals("onFailed", calls.get(0)[0]);
            assertEquals(3, calls.get(0)[1]);
            assertEquals(codes[i], calls.get(0)[2]);
            fake.stop(0);
        }
    }

    @Test
    public void aServerThatIsDownIsReportedAs1002() throws Exception {
        // Binding to port 0 lets the system pick a free port. Closing the socket at once leaves an
        // address with nothing listening, so the connection is refused and reported as 1002 with a
        // null message.
        ServerSocket socket = new ServerSocket(0, 0, java.net.InetAddress.getByName("127.0.0.1"));
        int port = socket.getLocalPort();
        socket.close();
        System.setProperty("smarttourism.server", "http://127.0.0.1:" + port);
        UserDispatch.getInstance().login(view, "13800000001", "123456", 4);
        waitUntil(called);
        assertArrayEquals(new Object[]{"onFailed", 4, 1002, null, true}, calls.get(0));
    }

    @Test
    public void aBodyThatIsNoJsonOrDoesNotFitTheBeanReachesOnFailedAs1001() throws Exception {
        // A 200 response whose body is not JSON counts as a parse failure, 1001 with a fixed
        // message, not as an HTTP error.
        fake(200, "<html>not json</html>");
        UserDispatch.getInstance().login(view, "13800000001", "123456", 5);
        waitUntil(called);
        assertArrayEquals(new Object[]{"onFailed", 5, 1001, "网络异常", true}, calls.get(0));

        // well-formed, but its body (Base64 of "[1]") is a list where the login answer is an object
        calls.clear();
        // Replacing answer changes what the already running fake server sends, because the handler
        // reads the field on each request.
        answer = "{\"head\":{\"code\":0,\"message\":\"\"},\"body\":\"WzFd\"}";
        UserDispatch.getInstance().login(view, "13800000001", "123456", 5);
        waitUntil(called);
        assertArrayEquals(new Object[]{"onFailed", 5, 1001, "网络异常", true}, calls.get(0));
    }

    @Test
    public void anUploadIsStoredAndNamedByItsAddress() throws Exception {
        // A real file on disk is uploaded. The returned picture URL must lie under the test server
        // and, when fetched back, yield exactly the uploaded bytes.
        File file = File.createTempFile("upload", ".jpg");
        byte[] content = "picture bytes".getBytes(StandardCharsets.UTF_8);
        Files.write(file.toPath(), content);
        List<String> paths = new ArrayList<String>();
        paths.add(file.getPath());
        UserDispatch.getInstance().uploadFile(paths, view, 6);
        waitUntil(called);
        assertEquals("onUpload", calls.get(0)[0]);
        assertEquals(6, calls.get(0)[2]);
        String url = ((UploadBean) calls.get(0)[1]).getRes_data().get(0).getPictureUrl();
        assertTrue(url, url.startsWith(server.getUrl() + "/"));
        InputStream in = new URL(url).openStream();
        ByteArrayOutputStream stored = new ByteArrayOutputStream();
        for (int b = in.read(); b != -1; b = in.read()) {
            stored.write(b);
        }
        in.close();
        assertArrayEquals(content, stored.toByteArray());
    }

    /**
     * Body of the fake server's replies; volatile because the server's handler thread reads it
     * while the test thread may replace it.
     */
    private volatile String answer;

    /** A throwaway server answering every request with status and the current answer. */
    private AtomicInteger fake(final int status, String body) throws IOException {
        answer = body;
        final AtomicInteger served = new AtomicInteger();
        // Port 0 binds a free ephemeral port, which is read back below to build the address.
        fake = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        fake.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
                // For HttpServer a length of -1 means no body follows, while 0 would mean a
                // chunked body of unknown length.
                exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
                exchange.getResponseBody().write(bytes);
                exchange.close();
                served.incrementAndGet();
            }
        });
        fake.start();
        // From here on, every UserDispatch request goes to this server until a test sets the
        // property again.
        System.setProperty("smarttourism.server", "http://127.0.0.1:" + fake.getAddress().getPort());
        return served;
    }
}
