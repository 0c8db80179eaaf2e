// Stand-in for the app's backend server: an HTTP server on loopback that does the server's work on in-memory data.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

/**
 * The app's backend on 127.0.0.1. Module addresses (/city, /user, /foot, /question and the
 * captcha address) take a form whose field "method" names the operation and answer
 * {"head":{"code","message"},"body":"<Base64 of the JSON payload>"}; a missing record is head
 * code 1. /uploadPicApi.php stores multipart files, /app/version answers the version check, and
 * /pic, /audio, /upload and /download serve the files the answers name.
 */
public class StubServer {

    /** The versionName of the app that asks for updates. */
    static final String APP_VERSION = "1.0";

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    /** A head code other than 0. */
    static class Failure extends RuntimeException {
        Failure(String message) {
            super(message);
        }
    }

    private final HttpServer server;
    Data data;

    private StubServer(HttpServer server) {
        this.server = server;
        this.data = Data.load();
    }

    /** Starts a server on port (0: any free port). */
    public static StubServer start(int port) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        final StubServer stub = new StubServer(http);
        http.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                stub.handle(exchange);
            }
        });
        http.start();
        return stub;
    }

    public String getUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** Back to the seed data. */
    public synchronized void reset() {
        data = Data.load();
    }

    public void stop() {
        server.stop(0);
    }

    /** The phone code last "sent" to phone (what its SMS would show), or null. */
    public synchronized String sentCode(String phone) {
        return data.codes.get(phone);
    }

    /** Whether the version check asks for a forced update (the seed's force_update until set). */
    public synchronized void setForceUpdate(boolean force) {
        data.app.forceUpdate = force;
    }

    public static void main(String[] args) throws IOException {
        StubServer stub = start(args.length > 0 ? Integer.parseInt(args[0]) : 8088);
        System.out.println("Stand-in server at " + stub.getUrl());
    }

    /** path with the server's address in front when it is one of its own files. */
    String url(String path) {
        return path != null && path.startsWith("/") ? getUrl() + path : path;
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath().replaceAll("/+", "/");
            byte[] body = read(exchange.getRequestBody());
            if (path.equals("/uploadPicApi.php")) {
                send(exchange, 200, "application/json; charset=utf-8", upload(exchange, body));
            } else if (path.equals("/app/version")) {
                send(exchange, 200, "application/json; charset=utf-8", version());
            } else if (path.startsWith("/pic/") && path.endsWith(".png")) {
                send(exchange, 200, "image/png", png(path.hashCode()));
            } else if (path.startsWith("/audio/") && path.endsWith(".wav")) {
                send(exchange, 200, "audio/wav", wav());
            } else if (path.startsWith("/upload/") && data.uploads.containsKey(path.substring(8))) {
                send(exchange, 200, "application/octet-stream", data.uploads.get(path.substring(8)));
            } else if (path.startsWith("/download/") && path.endsWith(".apk")) {
                send(exchange, 200, "application/vnd.android.package-archive", download());
            } else {
                module(exchange, path, form(exchange.getRequestURI().getRawQuery(), body));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** One dispatcher per module address. */
    private void module(HttpExchange exchange, String path, Map<String, String> params) throws IOException {
        String method = params.get("method");
        Object payload;
        try {
            if (path.equals("/city")) {
                payload = CityModule.dispatch(this, method, params);
            } else if (path.equals("/user") || path.equals("/auth/captcha/get")) {
                payload = UserModule.dispatch(this, method, params);
            } else if (path.equals("/foot")) {
                payload = FootModule.dispatch(this, method, params);
            } else if (path.equals("/question")) {
                payload = QuestionModule.dispatch(this, method, params);
            } else {
                payload = null;
            }
        } catch (Failure failure) {
            send(exchange, 200, "application/json; charset=utf-8", envelope(1, failure.getMessage(), null));
            return;
        }
        if (payload == null) {
            send(exchange, 404, "text/plain; charset=utf-8", ("no " + path + " " + method).getBytes(StandardCharsets.UTF_8));
            return;
        }
        Map<String, Object> answer = envelope(0, "成功", payload);
        if ("answerQuestion".equals(method)) {
            // the answers of answerQuestion are read from "data"
            answer.put("data", payload);
        }
        send(exchange, 200, "application/json; charset=utf-8", answer);
    }

    private static Map<String, Object> envelope(int code, String message, Object payload) {
        Map<String, Object> answer = obj("head", obj("code", code, "message", message));
        String json = payload == null ? "{}" : GSON.toJson(payload);
        answer.put("body", Base64.getEncoder().encodeToString(json.getBytes(StandardCharsets.UTF_8)));
        return answer;
    }

    /** Keeps each file part and names its address. */
    private Object upload(HttpExchange exchange, byte[] body) {
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        byte[] boundary = ("--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "")).getBytes(StandardCharsets.ISO_8859_1);
        List<Object> answer = new ArrayList<Object>();
        int start = indexOf(body, boundary, 0);
        while (start >= 0) {
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(body, boundary, start + boundary.length);
            if (headEnd < 0 || next < 0) {
                break;
            }
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            int nameAt = head.indexOf("filename=\"");
            if (nameAt >= 0) {
                String fileName = head.substring(nameAt + 10, head.indexOf('"', nameAt + 10));
                String ext = fileName.contains(".") ? fileName.substring(fileName.lastIndexOf('.')) : ".jpg";
                String name = data.nextId() + ext;
                byte[] file = new byte[next - 2 - (headEnd + 4)];
                System.arraycopy(body, headEnd + 4, file, 0, file.length);
                data.uploads.put(name, file);
                answer.add(obj("pictureUrl", getUrl() + "/upload/" + name, "msg", "上传成功"));
            }
            start = next;
        }
        return answer;
    }

    private Object version() {
        String[] latest = data.app.version.split("\\.");
        String[] app = APP_VERSION.split("\\.");
        boolean newer = false;
        for (int i = 0; i < Math.max(latest.length, app.length); i++) {
            int a = i < latest.length ? Integer.parseInt(latest[i]) : 0;
            int b = i < app.length ? Integer.parseInt(app[i]) : 0;
            if (a != b) {
                newer = a > b;
                break;
            }
        }
        return obj("res_data", obj("has_new", newer, "force_update", data.app.forceUpdate,
                "url", getUrl() + "/download/smarttourism-" + data.app.version + ".apk", "version", data.app.version));
    }

    /** Some bytes that are no APK. */
    private byte[] download() {
        byte[] line = ("smarttourism " + data.app.version + " stand-in download, not an installable package\n").getBytes(StandardCharsets.UTF_8);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        while (out.size() < 200 * 1024) {
            out.write(line, 0, line.length);
        }
        return out.toByteArray();
    }

    /** A 64x64 PNG of one colour, taken from seed. */
    static byte[] png(int seed) {
        int size = 64;
        byte[] raw = new byte[size * (1 + size * 3)];
        for (int y = 0; y < size; y++) {
            int row = y * (1 + size * 3);
            for (int x = 0; x < size; x++) {
                raw[row + 1 + x * 3] = (byte) (seed >> 16);
                raw[row + 2 + x * 3] = (byte) (seed >> 8);
                raw[row + 3 + x * 3] = (byte) seed;
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw);
        deflater.finish();
        ByteArrayOutputStream compressed = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        while (!deflater.finished()) {
            compressed.write(buffer, 0, deflater.deflate(buffer));
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'}, 0, 8);
        chunk(out, "IHDR", new byte[]{0, 0, 0, (byte) size, 0, 0, 0, (byte) size, 8, 2, 0, 0, 0});
        chunk(out, "IDAT", compressed.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] content) {
        byte[] typeBytes = type.getBytes(StandardCharsets.ISO_8859_1);
        int32(out, content.length);
        out.write(typeBytes, 0, 4);
        out.write(content, 0, content.length);
        CRC32 crc = new CRC32();
        crc.update(typeBytes);
        crc.update(content);
        int32(out, (int) crc.getValue());
    }

    private static void int32(ByteArrayOutputStream out, int value) {
        out.write(value >>> 24);
        out.write(value >>> 16);
        out.write(value >>> 8);
        out.write(value);
    }

    /** One second of a 440 Hz tone: 8 kHz, 8 bit, mono WAV. */
    static byte[] wav() {
        int rate = 8000;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write('R'); out.write('I'); out.write('F'); out.write('F');
        int32le(out, 36 + rate);
        out.write('W'); out.write('A'); out.write('V'); out.write('E');
        out.write('f'); out.write('m'); out.write('t'); out.write(' ');
        int32le(out, 16);
        out.write(1); out.write(0);          // PCM
        out.write(1); out.write(0);          // mono
        int32le(out, rate);
        int32le(out, rate);                  // bytes per second
        out.write(1); out.write(0);          // block align
        out.write(8); out.write(0);          // bits per sample
        out.write('d'); out.write('a'); out.write('t'); out.write('a');
        int32le(out, rate);
        for (int i = 0; i < rate; i++) {
            out.write(128 + (int) (100 * Math.sin(2 * Math.PI * 440 * i / rate)));
        }
        return out.toByteArray();
    }

    private static void int32le(ByteArrayOutputStream out, int value) {
        out.write(value);
        out.write(value >>> 8);
        out.write(value >>> 16);
        out.write(value >>> 24);
    }

    private static Map<String, String> form(String query, byte[] body) throws UnsupportedEncodingException {
        Map<String, String> params = new LinkedHashMap<String, String>();
        String text = (query == null ? "" : query) + "&" + new String(body, StandardCharsets.UTF_8);
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return params;
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static int indexOf(byte[] data, byte[] part, int from) {
        outer:
        for (int i = from; i <= data.length - part.length; i++) {
            for (int j = 0; j < part.length; j++) {
                if (data[i + j] != part[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static void send(HttpExchange exchange, int status, String type, Object json) throws IOException {
        send(exchange, status, type, GSON.toJson(json).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] content) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, content.length);
        OutputStream out = exchange.getResponseBody();
        out.write(content);
        out.close();
    }

    // ---- helpers for the modules ----

    /** A JSON object from name/value pairs, in order. */
    static Map<String, Object> obj(Object... nameValues) {
        Map<String, Object> map = new LinkedHashMap<String, Object>();
        for (int i = 0; i < nameValues.length; i += 2) {
            map.put((String) nameValues[i], nameValues[i + 1]);
        }
        return map;
    }

    /** The number in params under name; 0 when it is missing or empty. */
    static int num(Map<String, String> params, String name) {
        String value = params.get(name);
        return value == null || value.isEmpty() ? 0 : Integer.parseInt(value.trim());
    }

    /** The page of list that params' page (from 1) and pageSize ask for. */
    static <T> List<T> page(List<T> list, Map<String, String> params) {
        int size = num(params, "pageSize");
        int from = Math.max(0, (num(params, "page") - 1) * size);
        return new ArrayList<T>(list.subList(Math.min(from, list.size()), Math.min(from + size, list.size())));
    }
}
