/*
 * String constants for the status codes of an Alipay payment result, grouped in one class so
 * callers can compare a returned code by name.
 */
package com.welmero.im.wallet;

public class AliPayResultStatus {
    public static final String PAY_PROCESSING = "8000"; // 正在处理中
    public static final String PAY_SUCCESS = "9000"; // 支付成功
    public static final String PAY_FAIL = "4000"; // 支付失败
    public static final String PAY_PROCESS_CANCEL = "6001"; // 用户中途取消
    public static final String PAY_NET_ERROR = "6002"; // 网络连接出错
    public static final String PAY_REPEAT = "5000"; // 重复请求
    public static final String PAY_UNKNOWN = "6004"; // 支付结果未知

}
