/*
 * Holds every backend URL as a constant, built by joining BASE or H5 with a path name, so the host
 * is changed in AppConstant alone. Most constant names equal their path segment and are the prefix
 * of a LogicActions XSuccess constant, e.g. GoodsPromotion and GoodsPromotionSuccess.
 */
package com.ralrora.assistantaz.logic;

import com.netease.nim.uikit.constant.AppConstant;

/**
 * 购物助手后台接口地址
 */
public class HttpCommon {
    /** 后台根地址，主机由 AppConstant.THIRD_DOMAIN 设置 */
    public static final String BASE = AppConstant.THIRD_DOMAIN + "/app/";
    /** 网页（协议等）根地址 */
    public static final String H5 = AppConstant.THIRD_DOMAIN + "/h5/";

    /**
     * Account endpoints: password login, phone-number change, verification code and code login.
     */
    public static final String Login = BASE + "Login";
    public static final String SYChangePhoneNum = BASE + "SYChangePhoneNum";
    public static final String RegisterCode = BASE + "RegisterCode";
    public static final String LoginByCode = BASE + "LoginByCode";
    /**
     * The system-message detail is read by GetNewsDetails and written by SetNewsDetails.
     */
    public static final String GetNewsDetails = BASE + "GetNewsDetails";
    public static final String SetNewsDetails = BASE + "SetNewsDetails";
    /**
     * Home page content: banner, categories, product list and product detail.
     */
    public static final String Banner = BASE + "Banner";
    public static final String GoodsCategory = BASE + "GoodsCategory";
    public static final String GoodsList = BASE + "GoodsList";
    public static final String GoodsDetail = BASE + "GoodsDetail";
    /**
     * Collect, GetCollection and CancelListCollection work on one set of saved items, and the Cps
     * pair on another; the footprint endpoints below follow the same split.
     */
    public static final String Collect = BASE + "Collect";
    public static final String GetCollection = BASE + "GetCollection";
    public static final String CancelListCollection = BASE + "CancelListCollection";
    public static final String GetCpsCollection = BASE + "GetCpsCollection";
    public static final String DelCpsCollection = BASE + "DelCpsCollection";
    public static final String GetFootprint = BASE + "GetFootprint";
    public static final String DelFootPrint = BASE + "DelFootPrint";
    public static final String CpsGoodsFootprint = BASE + "CpsGoodsFootprint";
    public static final String DelCpsGoodsFootPrint = BASE + "DelCpsGoodsFootPrint";
    /**
     * GoodsBuyHelper POSTs here for Taobao and Tmall products, and its reply arrives as
     * GoodsPromotionSuccess.
     */
    public static final String GoodsPromotion = BASE + "GoodsPromotion";
    /**
     * GoodsBuyHelper sends a GET to one of these five, chosen by the product's platform code; all
     * replies arrive as GenByGoodsIdSuccess.
     */
    public static final String JDGenByGoodsId = BASE + "JDGenByGoodsId";
    public static final String PDDGenByGoodsId = BASE + "PDDGenByGoodsId";
    public static final String WPHGenByGoodsId = BASE + "WPHGenByGoodsId";
    public static final String SNGenByGoodsId = BASE + "SNGenByGoodsId";
    public static final String KLGenByGoodsId = BASE + "KLGenByGoodsId";
    // 推荐标签
    public static final String GetRecommmendType = BASE + "GetRecommmendType";
    public static final String GetRecommend = BASE + "GetRecommend";
    /**
     * Posting a product to the moments feed (SendCircle) and the same for marketing material
     * (SendCircleMarketing).
     */
    public static final String SendCircle = BASE + "SendCircle";
    public static final String Marketing = BASE + "Marketing";
    public static final String SendCircleMarketing = BASE + "SendCircleMarketing";
    /** 订单榜单：淘宝（POST）及各平台本人 / 团队（GET） */
    public static final String OrderRankingList = BASE + "OrderRankingList";
    /**
     * Each platform has a Self and a Team list, named platform prefix + "Bangdan" + Self or Team +
     * "List".
     */
    public static final String PDDBangdanSelfList = BASE + "PDDBangdanSelfList";
    public static final String PDDBangdanTeamList = BASE + "PDDBangdanTeamList";
    public static final String JDBangdanSelfList = BASE + "JDBangdanSelfList";
    public static final String JDBangdanTeamList = BASE + "JDBangdanTeamList";
    public static final String WPHBangdanSelfList = BASE + "WPHBangdanSelfList";
    public static final String WPHBangdanTeamList = BASE + "WPHBangdanTeamList";
    public static final String MTBangdanSelfList = BASE + "MTBangdanSelfList";
    public static final String MTBangdanTeamList = BASE + "MTBangdanTeamList";
    public static final String SNBangdanSelfList = BASE + "SNBangdanSelfList";
    public static final String SNBangdanTeamList = BASE + "SNBangdanTeamList";
    public static final String KLBangdanSelfList = BASE + "KLBangdanSelfList";
    public static final String KLBangdanTeamList = BASE + "KLBangdanTeamList";
    /** 我的订单 / 团队订单 */
    public static final String OrderList = BASE + "OrderList";
    /** 完成每日任务（如分享商品） */
    public static final String finishTask = BASE + "finishTask";
    /** 外卖提醒：列表与保存 */
    public static final String UserTakeoutRemind = BASE + "UserTakeoutRemind";
    public static final String SaveUserTakeoutRemind = BASE + "SaveUserTakeoutRemind";

    // ---- 红包 ----
    public static final String RedPacketMainAd = BASE + "RedPacketMainAd";
    /**
     * Red-packet flow: home ad, H5 page, packet setup and receipt, detail, records, then
     * withdrawal info, withdrawal, Alipay binding and withdrawal history.
     */
    public static final String GetH5 = BASE + "GetH5";
    public static final String InitSuperRedPackage = BASE + "InitSuperRedPackage";
    public static final String ReceiveRedPackage = BASE + "ReceiveRedPackage";
    public static final String RedPackageCommomDetail = BASE + "RedPackageCommomDetail";
    public static final String RedPackageRecord = BASE + "RedPackageRecord";
    public static final String RedPacketWithdrawalsInfo = BASE + "RedPacketWithdrawalsInfo";
    public static final String RedPacketWithdraw = BASE + "RedPacketWithdraw";
    public static final String BindingAlipay = BASE + "BindingAlipay";
    public static final String RedPacketWithdrawalsList = BASE + "RedPacketWithdrawalsList";

    /** 我的页面、登录密码、商学院、任务弹窗 */
    public static final String SetLoginPwd = BASE + "SetLoginPwd";
    /**
     * My page info and tools, the business-school list and article, and the task pop-up detail.
     */
    public static final String MineInfo = BASE + "MineInfo";
    public static final String MineTools = BASE + "MineTools";
    public static final String ComCollege = BASE + "ComCollege";
    public static final String ComCollArticle = BASE + "ComCollArticle";
    public static final String TaskDetail = BASE + "TaskDetail";
    /** 通讯录：按手机号或邀请码找 IM 账号 */
    public static final String GetAccIdByParam = BASE + "GetAccIdByParam";
    // 投诉
    public static final String Feedback = BASE + "Feedback";

    /**
     * Static pages under /h5/ rather than /app/ actions, so they have no XSuccess constant.
     */
    public static final String ServiceProtocol = H5 + "service.html";
    public static final String PrivacyPolicy = H5 + "privacy.html";
}
