/*
 * Shows server-supplied signing HTML in a WebView, loaded with THIRD_DOMAIN as the base URL. The
 * first page to finish loading with a URL ending in confirm=1 sets RESULT_OK and closes. Leaving
 * through the back button sets no result, so the caller receives the default cancelled result.
 */
package com.ralrora.assistantaz.im.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.netease.nim.uikit.constant.AppConstant;
import com.ralrora.assistantaz.R;
import com.ralrora.assistantaz.defined.BaseActivity;

/**
 * 银行签约页：显示服务器给的签约表单，签约确认完成（页面地址带 confirm=1）后返回 RESULT_OK
 */
public class BindingBankCardActivity extends BaseActivity {
    private static final String EXTRA_KEY_HTML = "EXTRA_KEY_HTML";

    /**
     * The caller's requestCode comes back in its onActivityResult together with RESULT_OK or a
     * cancelled result.
     */
    public static void openActivity(Activity activity, String html, int requestCode) {
        Intent intent = new Intent(activity, BindingBankCardActivity.class);
        intent.putExtra(EXTRA_KEY_HTML, html);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_binding_bank_card);
        findViewById(R.id.back).setOnClickListener(v -> isFinish());
        WebView webView = findViewById(R.id.webView);
        // JavaScript is enabled so the signing form can run its scripts.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // endsWith matches "...&confirm=1" but not "confirm=10" or "confirm=1&x=2".
                if (url != null && url.endsWith("confirm=1")) {
                    setResult(RESULT_OK);
                    finish();
                }
            }
        });
        webView.loadDataWithBaseURL(AppConstant.THIRD_DOMAIN, getIntent().getStringExtra(EXTRA_KEY_HTML), "text/html", "utf-8", null);
    }

    /**
     * This page handles none of the BaseActivity message callbacks.
     */
    @Override
    public void handlerMessage(Message msg) {
    }

    @Override
    public void mainMessage(Message msg) {
    }

    @Override
    public void childMessage(Message msg) {
    }
}
