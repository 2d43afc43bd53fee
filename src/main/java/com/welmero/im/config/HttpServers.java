/*
 * Returns the base address for IM and wallet requests, read from AppConstant.THIRD_API_HOST on
 * every call.
 */
package com.welmero.im.config;

import com.netease.nim.uikit.constant.AppConstant;

/**
 * IM 与钱包接口的服务器地址（以 "/" 结尾）
 */
public class HttpServers {
    public static String apiServer() {
        return AppConstant.THIRD_API_HOST;
    }
}
