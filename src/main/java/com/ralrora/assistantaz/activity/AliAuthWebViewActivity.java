package com.ralrora.assistantaz.activity;

/**
 * 淘宝授权、领券购买、规则说明等网页（extras：Variable.webUrl 地址，"isTitle" 是否显示标题栏）
 */
public class AliAuthWebViewActivity extends WebViewActivity {
}
