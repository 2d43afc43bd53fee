/*
 * Starts an Alipay payment for an order string and reports the outcome through a listener. The
 * blocking SDK call runs on a new thread; the result map is then turned into a PayResult on the UI
 * thread, a toast is shown, and the listener gets exactly one of onSuccess or onFailed followed by
 * onComplete.
 */
package com.welmero.im.wallet.util;

import android.app.Activity;

import com.alipay.sdk.app.PayTask;
import com.netease.nim.uikit.common.ToastHelper;
import com.welmero.im.wallet.AliPayResultStatus;
import com.welmero.im.wallet.model.PayResult;

import java.util.Map;

public class PayUtils {

    /**
     * payV2 blocks until the payment flow returns, so it runs on a new thread. The result is
     * handled, and the listener called back, on the UI thread.
     */
    public static void aliPay(Activity activity, String orderInfo, OrderListener listener) {

        Runnable payRunnable = () -> {
            PayTask alipay = new PayTask(activity);
            Map<String, String> result = alipay.payV2(orderInfo, true);
            activity.runOnUiThread(() -> {
                PayResult payResult = new PayResult(result);

                String resultStatus = payResult.getResultStatus();

                switch (resultStatus) {
                    case AliPayResultStatus.PAY_SUCCESS: {
                        ToastHelper.showToast(activity, "支付成功！");
                        listener.onSuccess();
                        break;
                    }
                    // Processing and unknown statuses are treated as failures like any other
                    // non-success code; they differ from the default only in the toast
                    // punctuation.
                    case AliPayResultStatus.PAY_PROCESSING:
                    case AliPayResultStatus.PAY_UNKNOWN:
                        ToastHelper.showToast(activity, "支付失败！" + payResult.getMemo());
                        listener.onFailed(payResult.getMemo());
                        break;
                    default:
                        ToastHelper.showToast(activity, "支付失败：" + payResult.getMemo());
                        listener.onFailed(payResult.getMemo());
                        break;
                }

                // Runs after whichever branch was taken, so onComplete always follows onSuccess or
                // onFailed.
                listener.onComplete();
            });
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * All three callbacks are made on the UI thread, so implementations may update views directly.
     */
    public interface OrderListener {
        void onComplete();

        void onSuccess();

        void onFailed(String msg);
    }
}
