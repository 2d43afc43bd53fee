/*
 * Shows the current user's receive-payment QR code and lets the user save it to the photo album.
 * On creation it asks the server for an account id and a signature, then loads that account's
 * avatar through a BitmapTask. It builds the QR image from the id, the signature and the avatar.
 * Saving captures the whole content layout as a bitmap, not only the QR image.
 */
package com.welmero.im.wallet.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.common.ToastHelper;
import com.netease.nim.uikit.common.activity.UI;
import com.netease.nim.uikit.common.util.log.LogUtil;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.welmero.im.R;
import com.welmero.im.api.ApiHttpClient;
import com.welmero.im.api.BaseApiHttpCallback;
import com.welmero.im.task.BitmapTask;
import com.welmero.im.utils.BitmapUtil;
import com.welmero.im.utils.QRCode;

import java.util.Map;

public class PayQRCodeActivity extends UI {

    private ImageView qrCodeIv;
    private Button saveBtn;
    private View contentLayout;

    public static void openActivity(Activity from) {
        from.startActivity(new Intent(from, PayQRCodeActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_qr_code);
        initViews();
        // The QR code appears only after the request succeeds and the avatar task finishes; until
        // then nothing is set on the image view.
        getTransferCodeInfo();
    }

    private void initViews() {
        contentLayout = findViewById(R.id.content_layout);
        qrCodeIv = findViewById(R.id.receive_code_iv);
        saveBtn = findViewById(R.id.save_code_btn);

        findViewById(R.id.back_iv).setOnClickListener(v -> finish());
        saveBtn.setOnClickListener(v -> saveQRCode());
    }

    private void saveQRCode() {
        // The save button is hidden while the layout is captured, so it does not appear in the
        // saved image, then shown again.
        saveBtn.setVisibility(View.INVISIBLE);
        Bitmap bitmap = BitmapUtil.getBitmapFromView(contentLayout);
        saveBtn.setVisibility(View.VISIBLE);
        if (bitmap == null) {
            ToastHelper.showToast(this, "保存失败");
            return;
        }
        if (BitmapUtil.saveToAlbum(this, bitmap, "收款码")) {
            ToastHelper.showToast(this, "保存成功");
        } else {
            ToastHelper.showToast(this, "保存失败");
        }
    }

    private void getTransferCodeInfo() {
        ApiHttpClient.getInstance().getTransferCodeInfo(new BaseApiHttpCallback<Map>() {
            @Override
            public void onSuccess(Map map, String msg) {
                String accId = (String) map.get("accId");
                String sign = (String) map.get("sign");
                createQRCode(accId, sign);
            }

            @Override
            public void onFailed(int errCode, String errMsg) {
                // A failed request is only logged, leaving the screen without a QR code.
                LogUtil.d("TAG", errCode + "," + errMsg);
            }
        });
    }

    private void createQRCode(String accId, String sign) {
        // Nothing is drawn if the account's info is not in the local user-info cache.
        NimUserInfo userInfo = (NimUserInfo) NimUIKit.getUserInfoProvider().getUserInfo(accId);
        if (userInfo != null) {
            new BitmapTask() {
                @Override
                protected void onPostExecute(Bitmap bitmap) {
                    // The avatar bitmap from the task is handed to the QR builder; a null result
                    // leaves the image view unchanged.
                    Bitmap qrCodeBmp = QRCode.createReceiveQRCode(accId, sign, bitmap);
                    if (qrCodeBmp != null) {
                        qrCodeIv.setImageBitmap(qrCodeBmp);
                    }
                }
            }.execute(userInfo.getAvatar());
        }
    }
}
