/*
 * True for a null or zero-length string, through TextUtils.isEmpty.
 */
package com.netease.nim.uikit.common.util.string;

import android.text.TextUtils;

/**
 * 字符串工具
 */
public class StringUtil {
    public static boolean isEmpty(String text) {
        return TextUtils.isEmpty(text);
    }
}
