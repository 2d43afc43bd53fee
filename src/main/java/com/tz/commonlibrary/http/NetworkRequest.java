/*
 * Lazily created singleton that sends asynchronous GET and JSON POST requests through one shared
 * OkHttpClient with 30-second connect, write and read timeouts. The get overloads fold parameters
 * into a query string. The post overloads serialize the map to JSON with fastjson. Both end in
 * request, which adds headers, chooses the method and enqueues the call. The supplied Callback
 * therefore runs on OkHttp's worker thread unless it switches threads itself.
 */
package com.tz.commonlibrary.http;

import android.os.Handler;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.orhanobut.logger.Logger;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

public class NetworkRequest {

    private static final String TAG = NetworkRequest.class.getSimpleName();

    //超时时间
    private static final int TIME_OUT = 30;

    private static NetworkRequest instance;
    /**
     * A single static client is shared by every request. getClient creates it on first use without
     * locking.
     */
    private static OkHttpClient mClient;
    /**
     * A no-argument Handler binds to the looper of the thread that first loads this class, and
     * throws if that thread has no looper.
     */
    private static Handler mHandler = new Handler();

    private OkHttpClient getClient() {
        if (mClient == null) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder();

            //设置超时
            builder.connectTimeout(TIME_OUT, TimeUnit.SECONDS)
                    .writeTimeout(TIME_OUT, TimeUnit.SECONDS)
                    .readTimeout(TIME_OUT, TimeUnit.SECONDS);

            mClient = builder.build();
        }
        return mClient;
    }

    public static Handler getHandler() {
        if (mHandler == null) {
            mHandler = new Handler();
        }
        return mHandler;
    }

    /**
     * 单例模式
     */
    public static NetworkRequest getInstance() {
        // The outer check skips locking once the instance exists. The inner check stops a second
        // thread that waited on the lock from creating another one.
        if (instance == null) {
            synchronized (NetworkRequest.class) {
                if (instance == null) {
                    instance = new NetworkRequest();
                }
            }
        }
        return instance;
    }

    //使用懒汉单例模式
    private NetworkRequest() {
        //do nothing
    }

    public void get(String url, Callback callback) {
        get(url, null, callback);
    }

    /**
     * get请求
     */
    public void get(String url, Map<String, String> params, Callback callback) {
        get(url, params, null, callback);
    }

    /**
     * get请求
     */
    public void get(String url, Map<String, String> params, Map<String, String> headers, Callback callback) {
        if (params != null) {
            StringBuilder stringBuilder = new StringBuilder(url);
            stringBuilder.append("?");
            Iterator iterator = params.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry mapEntry = (Map.Entry) iterator.next();
                stringBuilder.append(mapEntry.getKey());
                stringBuilder.append("=");
                // A null value becomes an empty string. A non-String value makes this cast throw.
                String valueStr = mapEntry.getValue() != null ? (String) mapEntry.getValue() : "";
                stringBuilder.append(valueStr);

                stringBuilder.append("&");

            }
            url = stringBuilder.toString();
            // Drops the trailing "&". For an empty map it drops the lone "?", so the URL is left
            // unchanged.
            url = url.substring(0, url.length() - 1);
        }
        request(url, "get", null, headers, callback);
    }

    public void post(String url, Map map, Callback callback) {
        post(url, map, null, callback);
    }

    public void post(String url, Map map, Map<String, String> headers, Callback callback) {
        // Sets the shared dispatcher's per-host concurrency limit to 8 on every post. The setting
        // then applies to all calls made on this client.
        getClient().dispatcher().setMaxRequestsPerHost(8);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), map2JsonString(map));
        request(url, "post", body, headers, callback);
    }

    public void encryptPost(String url, Map map, Map<String, String> headers, Callback callback) {
        getClient().dispatcher().setMaxRequestsPerHost(8);
        // Builds exactly the same JSON body and request as post.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), map2JsonString(map));
        request(url, "post", body, headers, callback);
    }

    public void request(String url, String method, RequestBody requestBody, Map<String, String> headers, Callback callback) {

        Log.w(TAG, "request url: " + url + ", method: " + method + ", headers: " + headers);
        //异步请求
        Request.Builder builder = new Request.Builder();
        builder.url(url);
        if (headers != null) {
            Iterator iterator = headers.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry mapEntry = (Map.Entry) iterator.next();
                // addHeader appends, so a name repeated in the map adds another header line rather
                // than replacing the first.
                builder.addHeader((String) mapEntry.getKey(), (String) mapEntry.getValue());
            }
        }

        // The method is compared case-insensitively. Any value other than "post" sends a GET and
        // ignores requestBody.
        if ("post".equalsIgnoreCase(method)) {
            builder.post(requestBody);
        } else {
            builder.get();
        }
        getClient().newCall(builder.build()).enqueue(callback);
    }

    public String map2JsonString(Map map) {
        // The map is serialized twice: once for the log and once for the returned body.
        Logger.i(JSON.toJSONString(map));
        return JSON.toJSONString(map);
    }
}
