/*
 * Decodes with DEFAULT flags; malformed input throws IllegalArgumentException.
 */
package com.welmero.im.wallet.util;

/**
 * Base64 解码（服务器返回的银行签约页面）
 */
public class Base64 {
    public static byte[] decode(String text) {
        return android.util.Base64.decode(text, android.util.Base64.DEFAULT);
    }
}
