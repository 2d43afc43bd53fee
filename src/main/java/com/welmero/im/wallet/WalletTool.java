/*
 * Static entry points into wallet screens. One starts the transfer screen for a result, with the
 * target account attached. The other fetches a transfer record by id behind a progress dialog,
 * maps the returned fields onto a TradeNoticeInfo and opens the trade notice detail screen, or
 * shows the error text on failure.
 */
package com.welmero.im.wallet;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.netease.nim.uikit.common.ToastHelper;
import com.netease.nim.uikit.common.ui.dialog.DialogMaker;
import com.welmero.im.api.ApiHttpClient;
import com.welmero.im.api.BaseApiHttpCallback;
import com.welmero.im.notice.activity.TradeNoticeDetailActivity;
import com.welmero.im.notice.model.TradeNoticeInfo;
import com.welmero.im.wallet.activity.TransferActivity;

import java.util.Map;

public class WalletTool {

    /**
     * The caller receives the outcome in its onActivityResult under requestCode.
     */
    public static void startTransferForResult(Activity context, String targetAccount, int requestCode) {
        Intent intent = new Intent(context, TransferActivity.class);
        intent.putExtra(WalletConstant.KEY_TARGET_ACCOUNT, targetAccount);
        context.startActivityForResult(intent, requestCode);
    }

    public static void showTransferDetail(final Context context, String transferId) {
        DialogMaker.showProgressDialog(context, null);
        // The progress dialog is dismissed in both the success and the failure callbacks.
        ApiHttpClient.getInstance().getTransferRecordById(transferId, new BaseApiHttpCallback<Map>() {
            @Override
            public void onSuccess(Map map, String msg) {
                DialogMaker.dismissProgressDialog();
                TradeNoticeInfo notice = new TradeNoticeInfo();
                // The type value must be present and an Integer, since it is cast and unboxed.
                // Type 1 maps to notice type 10 with payment mode and transfer user; any other
                // value maps to type 2 with deduction mode and receive user.
                if ((int)map.get("type") == 1) {
                    notice.setType("10");
                    notice.setPaymentMode((String) map.get("mode"));
                    notice.setTransferUserName((String) map.get("userName"));
                    notice.setReceiveTime((String) map.get("transferTime"));
                } else {
                    notice.setType("2");
                    notice.setDeductionMode((String) map.get("mode"));
                    notice.setReceiveUserName((String) map.get("userName"));
                    notice.setTransferTime((String) map.get("transferTime"));
                }
                notice.setAmount((String) map.get("amount"));
                notice.setStatus((String) map.get("status"));
                notice.setRemark((String) map.get("remark"));
                TradeNoticeDetailActivity.openActivity(context, notice);
            }

            @Override
            public void onFailed(int errCode, String errMsg) {
                DialogMaker.dismissProgressDialog();
                ToastHelper.showToast(context, errMsg);
            }
        });
    }
}
