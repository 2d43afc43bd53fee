/*
 * Holds one header name and value set by page script; getKey and getValue let Java code read the
 * pair.
 */
package com.ralrora.assistantaz.defined;

import android.app.Activity;
import android.webkit.JavascriptInterface;

/**
 * 网页的 JS 交互对象（"czb"）：网页设置一个请求头后，之后打开的地址都带上它
 */
public class WebPageNavigationJsObject {
    private final Activity activity;
    private String key;
    private String value;

    public WebPageNavigationJsObject(Activity activity) {
        this.activity = activity;
    }

    /**
     * Only this method is annotated, so it is the only one script can call; each call overwrites
     * the previous pair.
     */
    @JavascriptInterface
    public void setHeader(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
