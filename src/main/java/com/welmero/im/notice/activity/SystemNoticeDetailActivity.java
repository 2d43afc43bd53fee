/*
 * Shows one system notice: it reads the notice id from the launching intent, asks the API client
 * for that notice, then puts its title and short title into two text views and renders its HTML
 * body in a WebView. onCreate runs initData and initViews before fetchData, because the request
 * needs the id and its callback writes into the views.
 */
package com.welmero.im.notice.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.netease.nim.uikit.common.activity.UI;
import com.welmero.im.R;
import com.welmero.im.api.ApiHttpClient;
import com.welmero.im.api.BaseApiHttpCallback;
import com.welmero.im.notice.model.SystemNoticeInfo;

public class SystemNoticeDetailActivity extends UI {

	private int id;
	private TextView mainTitleTv;
	private TextView subTitleTv;
	private WebView webView;

	private static final String EXTRA_KEY_ID = "extra_id";

	/**
	 * Starts this screen for the given notice id, which initData reads back under the same extra
	 * key.
	 */
	public static void openActivity(Activity activity, int id) {
		Intent intent = new Intent(activity, SystemNoticeDetailActivity.class);
		intent.putExtra(EXTRA_KEY_ID, id);
		activity.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_system_notice_detail);
		initData();
		initViews();
		fetchData();
	}

	private void initData() {
		Intent intent = getIntent();
		// If the caller passed no id, this falls back to 0, and that value is sent to the server
		// as is.
		id = intent.getIntExtra(EXTRA_KEY_ID, 0);
	}

	private void initViews() {
		findView(R.id.back_iv).setOnClickListener(view -> finish());
		mainTitleTv = findView(R.id.tv_detail_title);
		subTitleTv = findView(R.id.tv_detail_sub_title);
		webView = findView(R.id.webView);
		// With wide viewport and overview mode on, the page is scaled to fit the screen width. The
		// zoom settings allow pinch zoom without showing on-screen zoom buttons.
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setSupportZoom(true);
		webView.getSettings().setBuiltInZoomControls(true);
		webView.getSettings().setDisplayZoomControls(false);
		webView.getSettings().setUseWideViewPort(true);
		webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		webView.getSettings().setLoadWithOverviewMode(true);
	}

	private void fetchData() {
		ApiHttpClient.getInstance().getSystemNoticeDetailById(id, new BaseApiHttpCallback<SystemNoticeInfo>() {
			@Override
			public void onSuccess(SystemNoticeInfo systemNoticeInfo, String message) {
				// The text views are set inside runOnUiThread, so the callback may arrive on any
				// thread.
				runOnUiThread(() -> {
					mainTitleTv.setText(systemNoticeInfo.getTitle());
					subTitleTv.setText(systemNoticeInfo.getShortTitle());
				});
				//加载富文本内容
				loadContent(systemNoticeInfo.getContent());
			}
		});
	}

	private void loadContent(String content) {
		// The content is passed as an HTML string with a UTF-8 encoding, not as a URL.
		webView.loadData(content, "text/html", "UTF-8");
	}

}
