package com.netease.nim.uikit.constant;

public class AppConstant {

    public static final String THIRD_DOMAIN = "https://v3.api-host.example";
    /**
     * Keeps the trailing slash, so appended paths should start without one.
     */
    public static final String THIRD_API_HOST = THIRD_DOMAIN + "/im/";

    public static final int MAX_MONEY = 50000;

    public static final double MIN_MONEY = 0.01;
}
