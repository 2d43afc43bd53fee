/*
 * Stand-in for the Qiyu (NetEase) customer-service SDK, which no registry here serves: a remote service. It keeps the
 * app key, options and the user info it is given, checks the user info's format, and its service screen
 * (ServiceMessageActivity) shows the title, the consultation source and that user info; no staff answer here.
 */
package com.qiyukf.unicorn.api;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.qiyukf.nimlib.sdk.RequestCallback;
import com.qiyukf.unicorn.ui.ServiceMessageActivity;

public class Unicorn {
    /** 未初始化时设置用户资料的错误码 */
    public static final int CODE_NOT_INIT = 414;
    private static String appKey;
    private static YSFOptions options;
    private static UnicornImageLoader imageLoader;
    private static YSFUserInfo userInfo;

    /**
     * Only stores the arguments and ignores the context; nothing connects to a service as the
     * SDK's init does.
     */
    public static void init(Context context, String key, YSFOptions ysfOptions, UnicornImageLoader loader) {
        appKey = key;
        options = ysfOptions;
        imageLoader = loader;
    }

    public static void updateOptions(YSFOptions ysfOptions) {
        options = ysfOptions;
    }

    /** false: data is not a JSON array of items with a key; otherwise the result comes to the callback */
    public static boolean setUserInfo(YSFUserInfo info, RequestCallback<Void> callback) {
        try {
            JSONArray items = JSON.parseArray(info.data);
            for (int i = 0; i < items.size(); i++) {
                if (!items.getJSONObject(i).containsKey("key")) {
                    return false;
                }
            }
        } catch (RuntimeException e) {
            return false;
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            if (TextUtils.isEmpty(appKey)) {
                callback.onFailed(CODE_NOT_INIT);
            } else {
                userInfo = info;
                callback.onSuccess(null);
            }
        });
        return true;
    }

    public static void openServiceActivity(Context context, String title, ConsultSource source) {
        Intent intent = new Intent(context, ServiceMessageActivity.class);
        intent.putExtra(ServiceMessageActivity.EXTRA_TITLE, title);
        intent.putExtra(ServiceMessageActivity.EXTRA_SOURCE, source);
        intent.putExtra(ServiceMessageActivity.EXTRA_USER, userInfo == null ? null : userInfo.data);
        intent.putExtra(ServiceMessageActivity.EXTRA_AVATAR, options == null || options.uiCustomization == null ? null : options.uiCustomization.rightAvatar);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void logout() {
        userInfo = null;
    }

    public static UnicornImageLoader getImageLoader() {
        return imageLoader;
    }
}
