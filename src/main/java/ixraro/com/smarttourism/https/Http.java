package ixraro.com.smarttourism.https;

import ixraro.com.smarttourism.module.view.CYProgressBar;

import com.squareup.okhttp.Callback;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.MultipartBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.Map;

/**
 * The app's HTTP calls, on one shared OkHttpClient. Every address goes through
 * UrlInterface.server first. The asynchronous calls answer on OkHttp's worker threads.
 */
public class Http {

    private static final OkHttpClient client = new OkHttpClient();

    private static final MediaType FILE = MediaType.parse("application/octet-stream");

    /** GET url. */
    public static void get(String url, Callback callback) {
        Request request = new Request.Builder().url(UrlInterface.server(url)).build();
        client.newCall(request).enqueue(callback);
    }

    /** POST params as a form to url; a null value is left out. */
    public static void post(String url, Map<String, String> params, Callback callback) {
        FormEncodingBuilder form = new FormEncodingBuilder();
        for (Map.Entry<String, String> param : params.entrySet()) {
            if (param.getValue() != null) {
                form.add(param.getKey(), param.getValue());
            }
        }
        Request request = new Request.Builder().url(UrlInterface.server(url)).post(form.build()).build();
        client.newCall(request).enqueue(callback);
    }

    /** POST the files at paths to url as a multipart form, one part "file" per path. */
    public static void uploadFile(List<String> paths, String url, Callback callback) {
        MultipartBuilder multipart = new MultipartBuilder().type(MultipartBuilder.FORM);
        for (String path : paths) {
            File file = new File(path);
            multipart.addFormDataPart("file", file.getName(), RequestBody.create(FILE, file));
        }
        Request request = new Request.Builder().url(UrlInterface.server(url)).post(multipart.build()).build();
        client.newCall(request).enqueue(callback);
    }

    /**
     * Downloads url into the file savePath, blocking, and reports the percentage received to pd
     * as it grows. Returns the file, or null when the server answers with an error status.
     */
    public static File downloadFile(String url, String savePath, CYProgressBar pd) throws IOException {
        Request request = new Request.Builder().url(UrlInterface.server(url)).build();
        Response response = client.newCall(request).execute();
        if (!response.isSuccessful()) {
            response.body().close();
            return null;
        }
        long length = response.body().contentLength();
        File file = new File(savePath);
        InputStream in = response.body().byteStream();
        OutputStream out = new FileOutputStream(file);
        try {
            byte[] buffer = new byte[4096];
            long done = 0;
            int percent = -1;
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
                done += n;
                int now = length > 0 ? (int) (done * 100 / length) : 0;
                if (now != percent) {
                    percent = now;
                    pd.setProgress(percent);
                }
            }
        } finally {
            out.close();
            in.close();
        }
        return file;
    }
}
