/*
 * Wraps the Unicorn customer-service SDK behind a lazily created singleton. init must run once
 * with the Application before the other calls, and it passes options with status-bar notifications
 * and a centered title. openServiceWithUserInfo rebuilds those options with an avatar and sends
 * the user's profile as a JSON array of key/value items. Only after the SDK reports success
 * through its callback does it open the chat screen; failures are shown as toasts.
 */
package com.welmero.im.ysf;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.netease.nim.uikit.common.ToastHelper;
import com.orhanobut.logger.Logger;
import com.qiyukf.nimlib.sdk.RequestCallback;
import com.qiyukf.nimlib.sdk.StatusBarNotificationConfig;
import com.qiyukf.unicorn.api.ConsultSource;
import com.qiyukf.unicorn.api.UICustomization;
import com.qiyukf.unicorn.api.Unicorn;
import com.qiyukf.unicorn.api.YSFOptions;
import com.qiyukf.unicorn.api.YSFUserInfo;
import com.welmero.im.ysf.imageloader.YSFGlideImageLoader;

public class YSFManager {

    private YSFManager() {
    }

    /**
     * The holder class is loaded on the first call, so the instance is created lazily and only
     * once, with JVM class initialization making that thread-safe.
     */
    public static YSFManager getInstance() {
        return InstanceHolder.instance;
    }

    private static class InstanceHolder {
        static YSFManager instance = new YSFManager();
    }

    public void init(Application application) {
        Unicorn.init(application, "YOUR_QIYU_APP_KEY", options(), new YSFGlideImageLoader(application));
    }

    public void logout() {
        Unicorn.logout();
    }

    /**
     * Builds a new options object on every call, so the avatar set in openServiceWithUserInfo
     * never changes the object passed at init.
     */
    private YSFOptions options() {
        YSFOptions options = new YSFOptions();
        options.statusBarNotificationConfig = new StatusBarNotificationConfig();
        options.uiCustomization = uiCustomization();
        return options;
    }

    private UICustomization uiCustomization() {
        UICustomization uiCustomization = new UICustomization();
        uiCustomization.titleCenter = true;
        return uiCustomization;
    }

    /**
     * realName becomes the middle argument of the ConsultSource, and the other two arguments are
     * empty strings, while the screen title is fixed.
     */
    public void openServiceActivity(Context context, String realName) {
        Unicorn.openServiceActivity(context, "在线客服", new ConsultSource("", realName, ""));
    }

    public void openServiceWithUserInfo(final Context context, final String sourceTitle, String realName, String nickname, String mobilePhone, String avatarUrl, String certification, String accId, String userLevel) {
        YSFOptions o = options();
        o.uiCustomization.rightAvatar = avatarUrl;
        // The rebuilt options are pushed before the user info is set, so the avatar URL is already
        // applied when the chat opens.
        Unicorn.updateOptions(o);
        YSFUserInfo userInfo = new YSFUserInfo();
        userInfo.userId = accId;
        userInfo.data = userInfoData(realName, nickname, mobilePhone, avatarUrl, certification, accId, userLevel).toJSONString();
        // The returned boolean is the synchronous result of the call, and the callbacks carry the
        // later outcome; only onSuccess opens the chat.
        boolean setSuccess = Unicorn.setUserInfo(userInfo, new RequestCallback<Void>() {
            @Override
            public void onSuccess(Void param) {
                openServiceActivity(context, sourceTitle);
            }

            @Override
            public void onFailed(int code) {
                ToastHelper.showToast(context, "访问客服失败：" + code);
            }

            @Override
            public void onException(Throwable exception) {
                Logger.d(exception);
                ToastHelper.showToast(context, exception.toString());
            }
        });
        if (!setSuccess) {
            Logger.d(userInfo.data);
            ToastHelper.showToastLong(context, "用户资料格式不对");
        }
    }

    /**
     * The first four items use named keys and no index, and email has a null value and is hidden.
     * The other five have empty keys, indexes 0 to 4 and labels, and the last one always sends the
     * fixed device value.
     */
    private JSONArray userInfoData(String realName, String nickname, String mobilePhone, String avatarUrl, String certification, String accId, String userLevel) {
        JSONArray userInfoArray = new JSONArray();
        userInfoArray.add(userInfoDataItem("real_name", realName, false, -1, null, null));
        userInfoArray.add(userInfoDataItem("mobile_phone", mobilePhone, false, -1, null, null));
        userInfoArray.add(userInfoDataItem("avatar", avatarUrl, false, -1, null, null));
        userInfoArray.add(userInfoDataItem("email", null, true, -1, null, null));

        userInfoArray.add(userInfoDataItem("", nickname, false, 0, "用户昵称", null));
        userInfoArray.add(userInfoDataItem("", certification, false, 1, "实名认证", null));
        userInfoArray.add(userInfoDataItem("", accId, false, 2, "AccId", null));
        userInfoArray.add(userInfoDataItem("", userLevel, false, 3, "用户级别", null));
        userInfoArray.add(userInfoDataItem("", "Android", false, 4, "登录设备", null));
        return userInfoArray;
    }

    /**
     * key and value are always written. The other fields appear only when set: hidden only when
     * true, index only when non-negative (so -1 omits it), and label and href only when non-empty.
     * For example, ("", "x", false, 2, "AccId", null) yields key "", value "x", index 2 and label
     * "AccId".
     */
    private JSONObject userInfoDataItem(String key, Object value, boolean hidden, int index, String label, String url) {
        JSONObject item = new JSONObject();
        item.put("key", key);
        item.put("value", value);
        if (hidden) item.put("hidden", true);
        if (index >= 0) item.put("index", index);
        if (!TextUtils.isEmpty(label)) item.put("label", label);
        if (!TextUtils.isEmpty(url)) item.put("href", url);
        return item;
    }

}
