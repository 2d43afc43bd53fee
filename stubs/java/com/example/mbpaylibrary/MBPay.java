/*
 * Stand-in for the app's WeChat-pay module (com.example.mbpaylibrary, a local library no registry serves), a payment
 * service that is not rebuilt here: the member this app calls. WeChat is not installed, so the payment is cancelled
 * and nothing is paid; lastPayInfo keeps what the app handed over.
 */
package com.example.mbpaylibrary;

import android.app.Activity;

public class MBPay {
    public static volatile String lastPayInfo;

    public static void MBWXPay(String payInfo, String appId, Activity activity) {
        lastPayInfo = payInfo;
    }
}
