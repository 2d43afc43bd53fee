/*
 * Opens the service agreement or privacy policy page. Both public methods pass the matching
 * HttpCommon address to open, which starts WebViewActivity from the given Activity.
 */
package com.ralrora.assistantaz.utils;

import android.app.Activity;
import android.content.Intent;

import com.ralrora.assistantaz.Variable;
import com.ralrora.assistantaz.activity.WebViewActivity;
import com.ralrora.assistantaz.logic.HttpCommon;

/**
 * 打开用户协议、隐私政策
 */
public class WebViewHelper {
    public static void showServiceProtocol(Activity activity) {
        open(activity, HttpCommon.ServiceProtocol);
    }

    public static void showPrivacyPolicy(Activity activity) {
        open(activity, HttpCommon.PrivacyPolicy);
    }

    private static void open(Activity activity, String url) {
        // The address travels under the Variable.webUrl key, together with an isTitle flag set to
        // true.
        activity.startActivity(new Intent(activity, WebViewActivity.class).putExtra("isTitle", true).putExtra(Variable.webUrl, url));
    }
}
