/*
 * Integer message ids shared by request replies and page broadcasts; every handler switches on
 * these values, so they must stay unique. Values are grouped in ranges by feature.
 * getActionsSuccess finds an id by reflection from an action name plus "Success", so renaming a
 * field breaks that lookup.
 */
package com.ralrora.assistantaz.logic;

/**
 * 消息类型：每个接口动作 X 成功时为 XSuccess，失败统一为 Failed；
 * 页面间广播（InternalMessage）的事件同样以 XSuccess 命名。
 */
public class LogicActions {
    /**
     * One failure id serves every action; its obj varies, and GoodsBuyHelper accepts either a JSON
     * body or any other value.
     */
    public static final int Failed = 1000;

    /**
     * The general actions run from 1001 to 1023 in order; GoodsBuyHelper waits for 1022 and 1023.
     */
    public static final int LoginSuccess = 1001;
    public static final int SYChangePhoneNumSuccess = 1002;
    public static final int RegisterCodeSuccess = 1003;
    public static final int LoginByCodeSuccess = 1004;
    public static final int GetNewsDetailsSuccess = 1005;
    public static final int SetNewsDetailsSuccess = 1006;
    /**
     * These two names do not match the HttpCommon name Banner, so getActionsSuccess("Banner")
     * finds no field and throws.
     */
    public static final int OneFragmentBannerSuccess = 1007;
    public static final int OneFragmentSlidingAdvSuccess = 1008;
    public static final int GoodsCategorySuccess = 1009;
    public static final int GoodsListSuccess = 1010;
    public static final int GoodsDetailSuccess = 1011;
    public static final int CollectSuccess = 1012;
    public static final int GetCollectionSuccess = 1013;
    public static final int CancelListCollectionSuccess = 1014;
    public static final int GetCpsCollectionSuccess = 1015;
    public static final int DelCpsCollectionSuccess = 1016;
    public static final int DayBuySuccess = 1017;
    public static final int GetFootprintSuccess = 1018;
    public static final int DelFootPrintSuccess = 1019;
    public static final int CpsGoodsFootprintSuccess = 1020;
    public static final int DelCpsGoodsFootPrintSuccess = 1021;
    public static final int GoodsPromotionSuccess = 1022;
    public static final int GenByGoodsIdSuccess = 1023;

    /** 外卖提醒（3500–3599） */
    public static final int UserTakeoutRemindSuccess = 3500;
    public static final int SaveUserTakeoutRemindSuccess = 3501;
    // 推荐标签：爆款推荐、营销素材、一键发圈
    public static final int RecommmendTypeSuccess = 3300;
    /**
     * GetRecommend maps to this id by name, but the action GetRecommmendType has no
     * GetRecommmendTypeSuccess field; its id is RecommmendTypeSuccess.
     */
    public static final int GetRecommendSuccess = 3301;
    public static final int SendCircleSuccess = 3302;
    public static final int MarketingSuccess = 3303;
    public static final int SendCircleMarketingSuccess = 3304;
    /** 广播：一键发圈未授权，obj 为 {msgstr, url} 的 JSON 文字，arg1 0 爆款推荐、1 营销素材 */
    public static final int oneKeyShareSuccess = 3390;
    /** 广播：下拉刷新推荐标签 */
    public static final int mengQuanRefreshSuccess = 3391;
    // ---- 红包：3400–3489 接口，3490–3499 广播 ----
    public static final int RedPacketMainAdSuccess = 3400;
    public static final int RedPacketMenuAdSuccess = 3401;
    public static final int RedPacketAdSuccess = 3402;
    public static final int InitSuperRedPackageSuccess = 3403;
    public static final int ReceiveRedPackageSuccess = 3404;
    /**
     * The HttpCommon action is GetH5, yet its id is named GetH5InviteSuccess, so the reflective
     * lookup for "GetH5" throws.
     */
    public static final int GetH5InviteSuccess = 3405;
    public static final int RedPackageCommomDetailSuccess = 3406;
    public static final int RedPackageRecordSuccess = 3407;
    public static final int RedPacketWithdrawalsInfoSuccess = 3408;
    public static final int RedPacketWithdrawSuccess = 3409;
    public static final int BindingAlipaySuccess = 3410;
    public static final int RedPacketWithdrawalsListSuccess = 3411;
    /** 广播：填好了提现用的支付宝，obj 为 ArrayList[账号, 姓名] */
    public static final int WithdrawalsDialogSuccess = 3490;
    /** 广播：支付宝已修改 */
    public static final int AmendAliPaySuccess = 3491;
    // 我的页面、登录密码、商学院、任务弹窗
    public static final int SetLoginPwdSuccess = 3100;
    /**
     * The 3100 block covers my page, the login password, the business school and the task pop-up.
     */
    public static final int MineInfoSuccess = 3102;
    public static final int MineToolsSuccess = 3103;
    public static final int ComCollegeSuccess = 3104;
    public static final int ComCollArticleSuccess = 3105;
    public static final int TaskDetailSuccess = 3106;
    // ---- IM 钱包：3900–3989 页面消息，3990–3999 广播 ----
    /** 提现方式与余额已取到，obj 为 Withdrawals */
    public static final int WithdrawalsSuccess = 3900;
    /** 广播：充值或提现后刷新用户信息 */
    public static final int WithdrawalsRefreshUserInfoSuccess = 3990;
    /** 订单：榜单（淘宝 / 其他平台）、我的订单 */
    public static final int OrderRankingListSuccess = 3200;
    /**
     * The ranking, CPS ranking and my-order replies take three consecutive ids in the 3200 block.
     */
    public static final int CPSOrderRankingListSuccess = 3201;
    public static final int OrderListSuccess = 3202;
    /** 广播：选好日期区间，obj 为 ArrayList [开始, 结束]（yyyy-MM-dd） */
    public static final int CalendarSuccess = 3290;
    // 通讯录、加好友（3700–3799）
    public static final int GetAccIdByParamSuccess = 3700;
    // ---- IM 附加功能：3800–3889 接口，3890–3899 广播 ----
    public static final int FeedbackSuccess = 3800;

    /** 广播：登录状态变化，obj 为 Boolean */
    public static final int LoginStatusSuccess = 2001;
    /** 广播：系统消息已读 */
    public static final int UpdateNewsDetailsSuccess = 2002;
    /** 广播：回到首页标签 */
    public static final int GoMainSuccess = 2003;
    /** 广播：分享结束，arg1 为 1 时分享成功 */
    public static final int ShareStatusSuccess = 2004;
    /** 广播：分享任务已完成 */
    public static final int ShareFinishSuccess = 2005;
    /** 广播：淘宝授权完成 */
    public static final int noAuthSuccessfulSuccess = 2006;
    /** 广播：拼多多授权完成 */
    public static final int noPddAuthSuccess = 2007;

    /** 动作名对应的 XSuccess 常量 */
    public static int getActionsSuccess(String name) {
        // getInt(null) reads a public static int field, e.g. "GoodsPromotion" becomes
        // GoodsPromotionSuccess, which is 1022.
        try {
            return LogicActions.class.getField(name + "Success").getInt(null);
        } catch (ReflectiveOperationException e) {
            // An unknown name throws an unchecked IllegalArgumentException that keeps the
            // reflection error as its cause, so callers need no try/catch.
            throw new IllegalArgumentException("unknown action " + name, e);
        }
    }
}
