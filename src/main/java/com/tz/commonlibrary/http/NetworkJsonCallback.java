/*
 * Turns OkHttp's background-thread callbacks into one success-or-fail result delivered on the main
 * thread. onResponse parses the body as JSON with code, message and data fields. Code 200
 * succeeds: the data is passed raw when the subclass reports encryption or custom parsing, and is
 * otherwise converted by parseData into the type from parseToClass. Any other code, or any
 * exception while parsing, fails. Every outcome is posted to onResult, which routes it to
 * onSuccess or onFail.
 */
package com.tz.commonlibrary.http;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public abstract class NetworkJsonCallback implements Callback {

    private static final String TAG = NetworkJsonCallback.class.getSimpleName();
    /**
     * Tied to the main looper so onSuccess and onFail run on the UI thread, whichever OkHttp
     * worker thread delivered the response.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    @Override
    public void onFailure(Call call, IOException e) {
        e.printStackTrace();
        Log.e(TAG, "onFailure: " + e.getMessage());
        // e.getMessage() can be null, so onFail may receive a null message.
        mHandler.post(() -> onResult(false, null, e.getMessage()));
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        Log.e(TAG, "参数是否加密：" + isEncrypt() + ", onResponse: " + response);
        try {
            // The body string is read once here; a malformed body throws and is reported through
            // the catch below as a failure.
            JSONObject jsonObject = JSONObject.parseObject(response.body().string());
            // getIntValue yields 0 when "code" is absent, so such a reply takes the failure
            // branch.
            int code = jsonObject.getIntValue("code");
            String msg = jsonObject.getString("message");
            Object data = jsonObject.get("data");
            Log.w(TAG, "type of data:" + (data != null ? data.getClass() : "") + ", code:" + code + ", data: " + data + ", message:" + msg);
            if (code == 200) {
                if (isEncrypt()) {
                    // 如果是返回参数加密了，则返回原始数据，由外部调用者自己做解密处理
                    mHandler.post(() -> onResult(true, data, null));
                } else if (customParseData()) {
                    // 自定义解析时返回原始数据
                    mHandler.post(() -> onResult(true, data, null));
                } else {
                    mHandler.post(() -> onResult(true, parseData(data), null));
                }
            } else {
                // msg is null when the reply has no "message" field.
                mHandler.post(() -> onResult(false, null, msg));
            }
        } catch (Exception e) {
            e.printStackTrace();
            mHandler.post(() -> onResult(false, null, e.getMessage()));
        }
    }

    /**
     * Subclasses override this to choose the bean type that parseData converts JSON objects and
     * arrays into.
     */
    protected Class parseToClass() {
        return String.class;
    }

    protected Object parseData(Object data) {
        if (data == null) {
            return null;
        }

        if (data instanceof String) {
            return data;
        }

        if (data instanceof JSONObject) {
            // Serializes back to text and reparses into parseToClass(), so a JSON object becomes
            // one instance of that class.
            return JSONObject.parseObject(((JSONObject) data).toJSONString(), parseToClass());
        }

        if (data instanceof JSONArray) {
            // A JSON array becomes a List whose elements are instances of parseToClass().
            return JSONArray.parseArray(((JSONArray) data).toJSONString(), parseToClass());
        }
        // Numbers, booleans and any other JSON value types are returned unchanged.
        return data;
    }

    public abstract void onFail(String message);

    public abstract void onSuccess(Object content);

    /**
     * Both callers post this to the main-thread handler, so overriding it also runs on the UI
     * thread.
     */
    public void onResult(boolean isSuccess, Object successMessage, String errorMsg) {
        if (isSuccess) {
            onSuccess(successMessage);
        } else {
            onFail(errorMsg);
        }
    }

    // 是否需要自定义解析数据
    protected boolean customParseData() {
        return false;
    }

    // 返回值是否加密，默认不加密
    protected boolean isEncrypt() {
        return false;
    }

    protected boolean showToast() { return true; }
}
