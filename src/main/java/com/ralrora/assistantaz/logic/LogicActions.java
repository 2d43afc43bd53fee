package com.ralrora.assistantaz.logic;

/**
 * 消息类型：每个接口动作 X 成功时为 XSuccess，失败统一为 Failed；
 * 页面间广播（InternalMessage）的事件同样以 XSuccess 命名。
 */
public class LogicActions {
    public static final int Failed = 1000;

    public static final int LoginSuccess = 1001;
    public static final int SYChangePhoneNumSuccess = 1002;
    public static final int RegisterCodeSuccess = 1003;
    public static final int LoginByCodeSuccess = 1004;
    public static final int GetNewsDetailsSuccess = 1005;
    public static final int SetNewsDetailsSuccess = 1006;
    public static final int OneFragmentBannerSuccess = 1007;
    public static final int OneFragmentSlidingAdvSuccess = 1008;
    public static final int GoodsCategorySuccess = 1009;
    public static final int GoodsListSuccess = 1010;

    /** 广播：登录状态变化，obj 为 Boolean */
    public static final int LoginStatusSuccess = 2001;
    /** 广播：系统消息已读 */
    public static final int UpdateNewsDetailsSuccess = 2002;
    /** 广播：回到首页标签 */
    public static final int GoMainSuccess = 2003;

    /** 动作名对应的 XSuccess 常量 */
    public static int getActionsSuccess(String name) {
        try {
            return LogicActions.class.getField(name + "Success").getInt(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("unknown action " + name, e);
        }
    }
}
