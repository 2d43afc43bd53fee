/*
 * Loads the address from the Variable.webUrl extra into a WebView with JavaScript enabled. The
 * title bar, filled with the page's own title, appears only when "isTitle" is true. Both the back
 * button and the system back go through onBackPressedSupport, which steps back through page
 * history before closing.
 */
package com.ralrora.assistantaz.activity;

import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.ralrora.assistantaz.R;
import com.ralrora.assistantaz.Variable;
import com.ralrora.assistantaz.defined.BaseActivity;

/**
 * 网页：extra Variable.webUrl 为地址，"isTitle" 为 true 时显示标题栏（网页标题）
 */
public class WebViewActivity extends BaseActivity {
    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        webView = findViewById(R.id.webView);
        TextView title = findViewById(R.id.mTitle);
        findViewById(R.id.title_layout).setVisibility(getIntent().getBooleanExtra("isTitle", false) ? View.VISIBLE : View.GONE);
        findViewById(R.id.back).setOnClickListener(v -> onBackPressedSupport());
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps clicked links inside this WebView instead of opening another
        // browser.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String text) {
                // Runs each time a loaded page reports its title. It updates the text even while
                // the title bar is hidden.
                title.setText(text);
            }
        });
        webView.loadUrl(getIntent().getStringExtra(Variable.webUrl));
    }

    @Override
    public void onBackPressedSupport() {
        // The screen closes only when the WebView has no earlier page to return to.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            isFinish();
        }
    }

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
