/*
 * Stores the login state as strings in one private SharedPreferences file named "Welmero", reached
 * through the application context held by AppCache. Every public pair goes through save and get,
 * so a key never written reads back as null. UserPreferences uses the same file through sp().
 */
package com.welmero.im.config.preference;

import android.content.Context;
import android.content.SharedPreferences;

import com.welmero.im.AppCache;

/**
 * 登录信息：IM 账号与登录 token、接口 token
 */
public class Preferences {
    private static final String KEY_USER_ACCOUNT = "account";
    private static final String KEY_USER_TOKEN = "token";
    private static final String KEY_API_TOKEN = "apiToken";

    public static void saveUserAccount(String account) {
        save(KEY_USER_ACCOUNT, account);
    }

    public static String getUserAccount() {
        return get(KEY_USER_ACCOUNT);
    }

    /** IM 登录 token，自动登录用 */
    public static void saveUserToken(String token) {
        save(KEY_USER_TOKEN, token);
    }

    public static String getUserToken() {
        return get(KEY_USER_TOKEN);
    }

    public static void saveApiToken(String token) {
        save(KEY_API_TOKEN, token);
    }

    /** 没有时为 null */
    public static String getApiToken() {
        return get(KEY_API_TOKEN);
    }

    private static void save(String key, String value) {
        // apply writes to disk in the background, but the in-memory value changes at once, so a
        // get right after a save already sees the new value.
        sp().edit().putString(key, value).apply();
    }

    private static String get(String key) {
        return sp().getString(key, null);
    }

    /**
     * Package-private so UserPreferences shares this file. It is looked up on every call, so
     * AppCache must already hold a context before any read or write.
     */
    static SharedPreferences sp() {
        return AppCache.getContext().getSharedPreferences("Welmero", Context.MODE_PRIVATE);
    }
}
