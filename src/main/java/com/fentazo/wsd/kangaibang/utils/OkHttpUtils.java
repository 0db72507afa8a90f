/*
 * Wraps one shared OkHttpClient for form, signed, GET, multipart and download calls, with a small
 * handshake per instance. The network thread's finish stores the result and sets done, and
 * setCallback stores the listener. Whichever of the two comes second triggers deliver, so callers
 * may set the callback before or after the answer arrives. The synchronized methods guard result,
 * error, done and callback, which both the network thread and the caller's thread touch.
 */
package com.fentazo.wsd.kangaibang.utils;

import android.os.Handler;
import android.os.Looper;

import com.fentazo.wsd.kangaibang.utils.safe.SignedHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 网络请求工具类. build() gives a new instance per request; the request starts at once and its
 * answer is held until setCallback, then delivered on the main thread. A non-2xx status is an
 * error. When the system property kangaibang.server is set (e.g. http://127.0.0.1:8765), every
 * request goes to that scheme, host and port, keeping its path and query.
 */
public class OkHttpUtils {

    /**
     * A single client serves all instances, so its connection pool and threads are shared.
     * Per-request state lives in the instance fields.
     */
    private static final OkHttpClient client = new OkHttpClient();

    /**
     * Bound to the main looper, so callbacks run on the UI thread whichever thread calls deliver.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OkHttpCallback callback;
    /**
     * Set by finish. Until it is set, deliver does nothing even if a callback is present.
     */
    private boolean done;
    private String result;
    private Exception error;

    public static OkHttpUtils build() {
        return new OkHttpUtils();
    }

    //表单post
    public OkHttpUtils postOkHttp(String url, Map<String, String> params) {
        FormBody.Builder body = new FormBody.Builder();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                // Entries with a null value are left out of the body, so {a:"1", b:null} posts
                // only a=1.
                if (entry.getValue() != null) {
                    body.add(entry.getKey(), entry.getValue());
                }
            }
        }
        request(new Request.Builder().url(server(url)).post(body.build()).build());
        return this;
    }

    //签名的表单post: the url carries the parameters and their signature (SignedHelper)
    public OkHttpUtils postMD5OkHttp(String url, Map<String, String> params) {
        // The same params are passed to SignedHelper.builderUrl and also sent unchanged as the
        // form body.
        return postOkHttp(SignedHelper.builderUrl(url, params), params);
    }

    public OkHttpUtils getokHttp(String url) {
        request(new Request.Builder().url(server(url)).build());
        return this;
    }

    /**
     * Multipart post: the parameters as text fields plus one file part per file, named by the
     * file's name.
     */
    public OkHttpUtils upLoadFile(String url, Map<String, String> params, List<File> files) {
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (entry.getValue() != null) {
                    body.addFormDataPart(entry.getKey(), entry.getValue());
                }
            }
        }
        if (files != null) {
            for (File file : files) {
                // The file's name serves as both the field name and the filename, and every part
                // is sent as a generic byte stream.
                body.addFormDataPart(file.getName(), file.getName(),
                        RequestBody.create(MediaType.parse("application/octet-stream"), file));
            }
        }
        request(new Request.Builder().url(server(url)).post(body.build()).build());
        return this;
    }

    /**
     * Saves the body of url to dirPath + fileName (dirPath ends with a separator). callback, if
     * any, gets that path.
     */
    public void downLoadFile(String url, final String dirPath, final String fileName, OkHttpCallback callback) {
        // Stored before the call starts, so the result reaches this callback without a setCallback
        // call.
        this.callback = callback;
        client.newCall(new Request.Builder().url(server(url)).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                finish(null, e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // A non-2xx response is closed without reading its body and is reported as an
                // IOException with the status, e.g. "HTTP 404".
                if (!response.isSuccessful()) {
                    response.close();
                    finish(null, new IOException("HTTP " + response.code()));
                    return;
                }
                File file = new File(dirPath + fileName);
                file.getParentFile().mkdirs();
                // try-with-resources closes both the response and the file. The whole body is read
                // into memory before it is written.
                try (Response answer = response; FileOutputStream out = new FileOutputStream(file)) {
                    out.write(answer.body().bytes());
                } catch (IOException e) {
                    finish(null, e);
                    return;
                }
                // Reached only after the write succeeds. The callback gets dirPath + fileName as
                // the path.
                finish(file.getPath(), null);
            }
        });
    }

    public synchronized void setCallback(OkHttpCallback callback) {
        this.callback = callback;
        deliver();
    }

    private void request(Request request) {
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                finish(null, e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String body;
                try {
                    // The body is read before the status is checked, so an error can carry the
                    // server's text, e.g. "HTTP 500 " followed by the body.
                    body = response.body().string();
                } catch (IOException e) {
                    finish(null, e);
                    return;
                }
                if (response.isSuccessful()) {
                    finish(body, null);
                } else {
                    finish(null, new IOException("HTTP " + response.code() + " " + body));
                }
            }
        });
    }

    private synchronized void finish(String result, Exception error) {
        this.result = result;
        this.error = error;
        done = true;
        deliver();
    }

    //有了结果和回调时,在主线程回调一次
    private synchronized void deliver() {
        // Called from both finish and setCallback, and it waits until both the result and the
        // callback are present.
        if (!done || callback == null) {
            return;
        }
        // Copies are taken under the lock, and the Runnable posted to the main thread uses only
        // these copies.
        final OkHttpCallback cb = callback;
        final String res = result;
        final Exception err = error;
        // Cleared so that a later deliver does not call the same callback again.
        callback = null;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (err != null) {
                    cb.onError(err);
                } else {
                    cb.onResponse(res);
                }
            }
        });
    }

    //kangaibang.server 设置时换成它的协议、主机和端口
    private static String server(String url) {
        HttpUrl base = HttpUrl.parse(System.getProperty("kangaibang.server", ""));
        HttpUrl target = HttpUrl.parse(url);
        // If either the property or the url does not parse as an http or https url, the url is
        // sent as given.
        if (base == null || target == null) {
            return url;
        }
        return target.newBuilder().scheme(base.scheme()).host(base.host()).port(base.port()).build().toString();
    }

    public interface OkHttpCallback {
        void onResponse(String response);

        void onError(Exception e);
    }
}
