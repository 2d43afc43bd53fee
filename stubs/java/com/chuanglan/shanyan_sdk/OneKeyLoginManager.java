/*
 * Stand-in for the ShanYan one-tap login SDK (a carrier sign-in service, not rebuilt here).
 * It answers every request with "one-tap login unavailable", so the app falls back to code login.
 */
package com.chuanglan.shanyan_sdk;

import com.chuanglan.shanyan_sdk.listener.GetPhoneInfoListener;
import com.chuanglan.shanyan_sdk.listener.OneKeyLoginListener;
import com.chuanglan.shanyan_sdk.listener.OpenLoginAuthListener;
import com.chuanglan.shanyan_sdk.tool.ShanYanUIConfig;

public class OneKeyLoginManager {
    /** The code and text the stand-in reports: no carrier one-tap on this device. */
    public static final int CODE_UNAVAILABLE = 1023;
    public static final String MSG_UNAVAILABLE = "{\"innerDesc\":\"one-tap login unavailable\"}";

    private static final OneKeyLoginManager instance = new OneKeyLoginManager();

    public static OneKeyLoginManager getInstance() {
        return instance;
    }

    public void getPhoneInfo(GetPhoneInfoListener listener) {
        listener.getPhoneInfoStatus(CODE_UNAVAILABLE, MSG_UNAVAILABLE);
    }

    /**
     * Both configs are ignored and no authorization page is ever opened here. The ShanYan SDK
     * applies these configs to the look of its one-tap authorization page.
     */
    public void setAuthThemeConfig(ShanYanUIConfig portrait, ShanYanUIConfig landscape) {
    }

    public void openLoginAuth(boolean autoFinish, OpenLoginAuthListener openListener, OneKeyLoginListener loginListener) {
        openListener.getOpenLoginAuthStatus(CODE_UNAVAILABLE, MSG_UNAVAILABLE);
    }

    public void finishAuthActivity() {
    }

    public void removeAllListener() {
    }
}
