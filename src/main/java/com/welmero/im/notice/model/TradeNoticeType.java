/*
 * Lists the kinds of trade notice, each pairing a label with an int code from -1 to 10, and maps a
 * code back to its constant, falling back to UN_KNOW.
 */
package com.welmero.im.notice.model;

public enum TradeNoticeType {
    /**
     * 未知类型
     */
    UN_KNOW("未定义类型通知", -1),
    /**
     * 红包退款到账
     */
    RED_PACKET_RETURN("红包退款到账通知", 0),
    /**
     * 红包未领取
     */
    RED_PACKET_NOT_RECEIVE("红包未领取通知", 1),
    /**
     * 转账扣款
     */
    TRANSFER_DEDUCTION("转账扣款通知", 2),
    /**
     * 转账未领取
     */
    TRANSFER_NOT_RECEIVE("转账未领取通知", 3),
    /**
     * 转账退款到账
     */
    TRANSFER_RETURN("转账退款到账通知", 4),
    /**
     * 发起提现
     */
    WITHDRAWAL_START("提现发起通知", 5),
    /**
     * 提现到账
     */
    WITHDRAWAL_ARRIVAL("提现到账通知", 6),
    /**
     * 提现失败
     */
    WITHDRAWAL_FAIL("提现失败通知", 7),

    /**
     * 充值到账
     */
    RECHARGE_ARRIVAL("充值到账通知", 8),

    /**
     * 充值失败
     */
    RECHARGE_FAIL("充值失败通知", 9),
    /**
     * 转账收款
     */
    TRANSFER_RECEIVE("转账到账通知", 10);

    String name;
    int code;

    TradeNoticeType(String name, int code) {
        this.name = name;
        this.code = code;
    }

    /**
     * Scans values() in declaration order and returns the first constant whose code matches; codes
     * are distinct, so at most one matches. An unmatched code such as 42 returns UN_KNOW, as does
     * -1.
     */
    public static TradeNoticeType getTradeNoticeType(int code) {
        for (TradeNoticeType type : TradeNoticeType.values()) {
            if (code == type.code) {
                return type;
            }
        }
        return UN_KNOW;
    }
}
