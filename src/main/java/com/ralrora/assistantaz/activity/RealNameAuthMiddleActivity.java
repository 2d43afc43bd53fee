/*
 * Hosts an X5 web view that opens a URL and shows a title, both passed in the launching intent.
 * onCreate binds views, sizes the status-bar spacer and sets the title, then setWebViewListener
 * loads the page and installs a JavaScript bridge, a download hand-off, a progress listener and a
 * URL interceptor. Payment-app deep links go out to the system, and other links are reloaded in
 * place, with an extra header when the bridge supplies one. The back key and back view walk web
 * history before leaving, while the close view leaves at once.
 */
package com.ralrora.assistantaz.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.ButterKnife;

import com.ralrora.assistantaz.R;
import com.ralrora.assistantaz.Variable;
import com.ralrora.assistantaz.defined.BaseActivity;
import com.ralrora.assistantaz.defined.WebPageNavigationJsObject;
import com.ralrora.assistantaz.view.X5WebView;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.util.HashMap;
import java.util.Map;

public class RealNameAuthMiddleActivity extends BaseActivity {

    private static final String EXTRA_KEY_URL = "EXTRA_KEY_URL";
    private static final String EXTRA_KEY_TITLE = "EXTRA_KEY_TITLE";

    private X5WebView x5webView;
    private ProgressBar progressBar;
    View bar;
    LinearLayout back;
    TextView close;
    TextView mTitle;

    /**
     * onCreate and setWebViewListener read the URL and title back from these same extras.
     */
    public static void openActivity(Activity activity, String url, String title) {
        Intent intent = new Intent(activity, RealNameAuthMiddleActivity.class);
        intent.putExtra(EXTRA_KEY_URL, url);
        intent.putExtra(EXTRA_KEY_TITLE, title);
        activity.startActivity(intent);
    }

    @Override
    public void handlerMessage(Message msg) {

    }

    @Override
    public void childMessage(Message msg) {

    }

    @Override
    public void mainMessage(Message msg) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        ButterKnife.bind(this);
        x5webView = findViewById(R.id.x5Webview);
        progressBar = findViewById(R.id.progress);

        // The spacer keeps its layout height unless a positive status-bar height has been
        // recorded; the cast assumes bar sits in a LinearLayout.
        if (Variable.statusBarHeight > 0) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) bar.getLayoutParams();
            layoutParams.height = Variable.statusBarHeight;
            bar.setLayoutParams(layoutParams);
        }

        mTitle.setText(getIntent().getStringExtra(EXTRA_KEY_TITLE));

        setWebViewListener();
    }

    private void setWebViewListener() {
        String url = getIntent().getStringExtra(EXTRA_KEY_URL);
        x5webView.loadUrl(url);

        // The URL interceptor below uses this same bridge object, reading its key and value as a
        // request header.
        WebPageNavigationJsObject webPageNavigationJsObject = new WebPageNavigationJsObject(this);// 定义H5JavaScript交互功能类的对象
        x5webView.addJavascriptInterface(webPageNavigationJsObject, "czb");
        // The web view does not handle downloads itself; every download URL goes to
        // downloadByBrowser.
        x5webView.setDownloadListener((downloadUrl, userAgent, contentDisposition, mimetype, contentLength) -> downloadByBrowser(downloadUrl));
        x5webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // Progress runs from 0 to 100: a value of 40 shows the bar at 40, and 100 hides
                // it.
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);//加载完网页进度条消失
                } else {
                    progressBar.setVisibility(View.VISIBLE);//开始加载网页时显示进度条
                    progressBar.setProgress(newProgress);//设置进度值
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }
        });

        x5webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // A URL containing this deep-link prefix is opened by the system, not the page,
                // after the web view steps back one history entry. If no app can take the intent,
                // startActivity throws and the dialog offers to open an install page in a browser.
                if (url.contains("alipays://platformapi")) {
                    x5webView.goBack();
                    Activity activity = RealNameAuthMiddleActivity.this;
                    try {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(url));
                        startActivity(intent);
                    } catch (Exception e) {
                        new AlertDialog.Builder(RealNameAuthMiddleActivity.this).setMessage("未安装支付宝，请安装后重试。").setPositiveButton("立即安装", (dialog, which) -> {
                            Uri alipayUrl = Uri.parse("https://d.alipay.com");
                            activity.startActivity(new Intent(Intent.ACTION_VIEW, alipayUrl));
                        }).setNegativeButton("取消", null).show();
                    }
                    return true;
                } else if (webPageNavigationJsObject == null || webPageNavigationJsObject.getKey() == null) {
                    view.loadUrl(url);
                } else {
                    // 带上JS交互对象提供的请求头加载
                    Map<String, String> extraHeaders = new HashMap<>();
                    extraHeaders.put(webPageNavigationJsObject.getKey(), webPageNavigationJsObject.getValue());
                    view.loadUrl(url, extraHeaders);
                }
                // Returning true stops the web view from loading the URL by itself; each branch
                // above either launches an intent or loads explicitly.
                return true;
            }
        });
    }

    private void downloadByBrowser(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        intent.setData(Uri.parse(url));
        startActivity(intent);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed here, so goBack decides between web history and leaving.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /*
     *点击返回按钮返回
     */
    public void goBack() {
        if (x5webView.canGoBack()) {
            x5webView.goBack();
        } else {
            isFinish();
        }
    }

    /**
     * Back goes through web history via goBack, while close calls isFinish directly and ignores
     * history.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                goBack();
                break;
            case R.id.close:
                isFinish();
                break;
        }
    }
}
