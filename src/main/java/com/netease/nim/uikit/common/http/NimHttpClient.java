/*
 * Singleton OkHttp wrapper that runs requests asynchronously and reports back on the main thread.
 * init must run before execute, because execute uses the client that init builds. The response
 * text is passed only when the status is 200. Any other status gives a null response with the real
 * code. A network failure gives a null response, code -1 and the exception.
 */
package com.netease.nim.uikit.common.http;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * UIKit 的 HTTP 客户端：回调在主线程，非 200 时 response 为 null
 */
public class NimHttpClient {

    public interface NimHttpCallback {
        void onResponse(String response, int code, Throwable exception);
    }

    /**
     * Created lazily under the class lock in getInstance.
     */
    private static NimHttpClient instance;
    private final Handler uiHandler = new Handler(Looper.getMainLooper());
    private OkHttpClient client;

    public static synchronized NimHttpClient getInstance() {
        if (instance == null) {
            instance = new NimHttpClient();
        }
        return instance;
    }

    /**
     * The context is not used; only the first call builds the client, with 10-second connect and
     * read timeouts.
     */
    public synchronized void init(Context context) {
        if (client == null) {
            client = new OkHttpClient.Builder().connectTimeout(10, TimeUnit.SECONDS)
                    .readTimeout(10, TimeUnit.SECONDS).build();
        }
    }

    /**
     * The body is used only when post is true; otherwise a GET is sent and body is ignored.
     */
    public void execute(String url, Map<String, String> headers, String body, boolean post, NimHttpCallback callback) {
        Request.Builder builder = new Request.Builder().url(url);
        String type = null;
        if (headers != null) {
            for (Map.Entry<String, String> h : headers.entrySet()) {
                // Headers with null values are skipped.
                if (h.getValue() != null) {
                    builder.addHeader(h.getKey(), h.getValue());
                }
                // Matched case-insensitively, so "content-type" also sets the body type.
                if ("Content-Type".equalsIgnoreCase(h.getKey())) {
                    type = h.getValue();
                }
            }
        }
        if (post) {
            // Without a Content-Type header the body is sent as UTF-8 JSON; a null body becomes an
            // empty one.
            builder.post(RequestBody.create(MediaType.parse(type == null ? "application/json; charset=utf-8" : type),
                    body == null ? "" : body));
        }
        client.newCall(builder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Transport failures report code -1 with no response text.
                uiHandler.post(() -> callback.onResponse(null, -1, e));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                int code = response.code();
                // The body is read on OkHttp's worker thread; only the callback is posted to the
                // main thread.
                String text = response.body() == null ? null : response.body().string();
                // Example: a 404 with a body still gives null text and code 404.
                uiHandler.post(() -> callback.onResponse(code == 200 ? text : null, code, null));
            }
        });
    }
}
