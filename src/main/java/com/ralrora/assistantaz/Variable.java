/*
 * Holds app-wide mutable static state that screens share: login and WeChat flags, intent extra
 * keys, and the reminder and ad strings. It also has a lookup that turns a user-type code into its
 * display name.
 */
package com.ralrora.assistantaz;

/**
 * 全局变量
 */
public class Variable {
    /** 状态栏高度 */
    public static int statusBarHeight;
    /** 进入登录页时置为 true，检查微信是否可用 */
    public static boolean weChatCheck;
    /** 登录成功后需要显示授权提示 */
    public static boolean AuthShowStatus;
    /** true：验证码登录；false：微信登录 */
    public static boolean loginByCode;
    /** 微信授权用于绑定而不是登录 */
    public static boolean BindingWeChat;
    /** 微信授权返回时是否有弹窗 */
    public static boolean isHasDialog;
    /** 未注册的手机号（登录失败时由服务器返回） */
    public static String userPhone = "";
    /** 微信授权请求的 state，授权返回时原样带回 */
    public static String weChatState = "assistantaz_wx_login";
    /** 微信开放平台 AppID（设置项） */
    public static String weChatAppId = "wx_app_id";
    /** 网页地址的 Intent extra 键 */
    public static String webUrl = "webUrl";
    /** 分享前置 0 */
    public static int isVisible = 1;
    /** 外卖提醒日历事件的标题和正文（正文后再接领红包的链接） */
    public static String TakeOutTitle = "外卖提醒";
    public static String TakeOutContent = "到饭点啦，先领外卖红包再点餐更划算";
    /** 穿山甲激励视频：应用 id、应用名与广告位 id（设置项） */
    public static String CSJAppID = "csj_app_id";
    public static String CSJAppName = "购物助手";
    public static String CSJADId = "csj_reward_video";

    /** 用户类型名称：1 店主，2 服务商，3 普通会员 */
    public static String getUserTypeName(String usertype) {
        // The literal is compared first, so a null usertype falls through to the empty string. For
        // example "2" gives 服务商, and any value other than "1" to "3" gives "".
        if ("1".equals(usertype)) {
            return "店主";
        } else if ("2".equals(usertype)) {
            return "服务商";
        } else if ("3".equals(usertype)) {
            return "普通会员";
        }
        return "";
    }
}
