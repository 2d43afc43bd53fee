package com.netease.nim.uikit.constant;

public class AppConstant {

    /**
     * The backend host: the system property "api.host", by default the replacement server on this machine.
     */
    public static final String THIRD_DOMAIN = System.getProperty("api.host", "http://127.0.0.1:18080");
    /**
     * Keeps the trailing slash, so appended paths should start without one.
     */
    public static final String THIRD_API_HOST = THIRD_DOMAIN + "/im/";

    public static final int MAX_MONEY = 50000;

    public static final double MIN_MONEY = 0.01;
}
