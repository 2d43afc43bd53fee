/*
 * Returns a ShanYanUIConfig built from the builder's defaults, with no settings applied.
 */
package com.ralrora.assistantaz.utils;

import android.content.Context;

import com.chuanglan.shanyan_sdk.tool.ShanYanUIConfig;

/**
 * 闪验一键登录授权页的界面设置
 */
public class ConfigUtils {
    public static ShanYanUIConfig getCJSConfig(Context context) {
        return new ShanYanUIConfig.Builder().build();
    }
}
