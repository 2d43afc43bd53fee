/*
 * Stand-in for the Alipay payment SDK (com.alipay.sdk.app.PayTask), a payment service that is not rebuilt here: the
 * member this app calls. Every payment answers as cancelled by the user ("6001") unless a test's own call to
 * answerPaid(true) makes it answer paid ("9000").
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private static volatile boolean paid;

    public PayTask(Activity activity) {
    }

    /** for tests: whether the next payments answer paid */
    public static void answerPaid(boolean answer) {
        paid = answer;
    }

    /**
     * Unlike the real SDK, which runs the Alipay payment flow, this answers at once from the flag
     * and ignores showLoading.
     */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", paid ? "9000" : "6001");
        result.put("result", paid ? orderInfo : "");
        result.put("memo", paid ? "" : "用户中途取消");
        return result;
    }
}
