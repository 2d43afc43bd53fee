/*
 * Keeps the current user's privacy and payment switches, the region list and the real-name record
 * in the same preference file as Preferences. Switches go through putBoolean. The region list and
 * the certification record are stored as fastjson text and parsed back on read. Each getter
 * supplies its own default for a key never written: adding friends, mobile search and message
 * encryption default to on, friend verification and password-free payment default to off, and the
 * payment password counts as empty until it is set.
 */
package com.welmero.im.config.preference;

import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;
import com.welmero.im.contact.model.RegionInfo;
import com.welmero.im.model.UserCertifyInfo;

import java.util.List;

/**
 * 当前用户的设置：隐私、支付、地区数据、实名信息（保存在本机）
 */
public class UserPreferences {
    private static final String KEY_ALLOW_ADD_FRIEND = "allowAddFriend";
    private static final String KEY_REQUIRE_FRIEND_VALID = "requireFriendValid";
    private static final String KEY_ALLOW_SEARCH_BY_MOBILE = "allowSearchByMobile";
    private static final String KEY_SECRET_FREE_PAY = "secretFreePay";
    private static final String KEY_PAYMENT_PWD_EMPTY = "paymentPwdEmpty";
    private static final String KEY_RESET_PWD = "resetPwd";
    private static final String KEY_ALL_REGION_DATA = "allRegionData";
    private static final String KEY_REAL_NAME_AUTH = "realNameAuth";

    public static void setAllowAddFriend(boolean on) { putBoolean(KEY_ALLOW_ADD_FRIEND, on); }
    public static boolean isAllowAddFriend() { return sp().getBoolean(KEY_ALLOW_ADD_FRIEND, true); }
    public static void setRequireFriendValid(boolean on) { putBoolean(KEY_REQUIRE_FRIEND_VALID, on); }
    public static boolean isRequireFriendValid() { return sp().getBoolean(KEY_REQUIRE_FRIEND_VALID, false); }
    public static void setAllowSearchByMobile(boolean on) { putBoolean(KEY_ALLOW_SEARCH_BY_MOBILE, on); }
    public static boolean isAllowSearchByMobile() { return sp().getBoolean(KEY_ALLOW_SEARCH_BY_MOBILE, true); }
    public static void setSecretFreePay(boolean on) { putBoolean(KEY_SECRET_FREE_PAY, on); }
    public static boolean isSecretFreePay() { return sp().getBoolean(KEY_SECRET_FREE_PAY, false); }
    public static void setPaymentPwdEmpty(boolean empty) { putBoolean(KEY_PAYMENT_PWD_EMPTY, empty); }
    /**
     * Defaults to true, so a user with nothing saved is treated as having no payment password.
     */
    public static boolean isPaymentPwdEmpty() { return sp().getBoolean(KEY_PAYMENT_PWD_EMPTY, true); }
    /** 登录密码需要重设 */
    public static void setResetPwdStatus(boolean reset) { putBoolean(KEY_RESET_PWD, reset); }

    public static void setAllRegionData(List<RegionInfo> regions) {
        // The whole list becomes one JSON string, and each call replaces the stored list as a
        // whole instead of merging into it.
        sp().edit().putString(KEY_ALL_REGION_DATA, JSON.toJSONString(regions)).apply();
    }

    /** 没有缓存时为 null */
    public static List<RegionInfo> getAllRegionData() {
        String json = sp().getString(KEY_ALL_REGION_DATA, null);
        // Only a missing key gives null. Otherwise the stored text is parsed into a new list of
        // RegionInfo on every call.
        return json == null ? null : JSON.parseArray(json, RegionInfo.class);
    }

    public static void setRealNameAuth(UserCertifyInfo info) {
        sp().edit().putString(KEY_REAL_NAME_AUTH, JSON.toJSONString(info)).apply();
    }

    /** 没有缓存时为 null */
    public static UserCertifyInfo getUserCertifyStatus() {
        String json = sp().getString(KEY_REAL_NAME_AUTH, null);
        // Returns a freshly parsed object each time, so changing it does not change the stored
        // copy until setRealNameAuth is called again.
        return json == null ? null : JSON.parseObject(json, UserCertifyInfo.class);
    }

    private static void putBoolean(String key, boolean value) {
        sp().edit().putBoolean(key, value).apply();
    }

    /**
     * Delegates to Preferences.sp(), so both classes read and write one file and their key names
     * must not collide.
     */
    private static SharedPreferences sp() {
        return Preferences.sp();
    }

    // ---- 消息加密传输（本地设置，默认打开） ----
    public static void setSecretMsgTrans(boolean on) { putBoolean("secretMsgTrans", on); }
    /**
     * The key text appears inline in both the setter and the getter, so the two must be kept
     * identical.
     */
    public static boolean isSecretMsgTrans() { return sp().getBoolean("secretMsgTrans", true); }
}
