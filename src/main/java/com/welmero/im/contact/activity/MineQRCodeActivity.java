/*
 * Shows the signed-in account's display name, avatar, invite code and a QR code built from its
 * account, with a button that saves the card as an image. onCreate binds the views and title bar,
 * then initData reads the user through the UIKit provider using AppCache.getAccount(). A
 * BitmapTask runs on the avatar and its result is passed to QRCode.createUserQRCode. If the
 * provider returns no info, the views keep what the layout gives them.
 */
package com.welmero.im.contact.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nim.uikit.common.ToastHelper;
import com.netease.nim.uikit.common.activity.UI;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.welmero.im.AppCache;
import com.welmero.im.R;
import com.welmero.im.task.BitmapTask;
import com.welmero.im.utils.BitmapUtil;
import com.welmero.im.utils.QRCode;

/**
 * 显示用户二维码
 */
public class MineQRCodeActivity extends UI {

    private View contentLayout;
    private TextView userNameTv, descTv;

    private HeadImageView headImageView;

    private Button saveBtn;

    private ImageView qrCodeIv;

    /**
     * Needs no extras; the account is read from AppCache.
     */
    public static void openActivity(Activity activity) {
        Intent intent = new Intent(activity, MineQRCodeActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_qr_code);
        initViews();
        initData();
    }

    private void initViews() {
        findViewById(R.id.toolbar).setBackgroundColor(getResources().getColor(R.color.color_F2F2F2));
        ((TextView) findView(R.id.title_name_tv)).setText("我的二维码");
        findView(R.id.title_back_iv).setOnClickListener(v -> finish());
        contentLayout = findViewById(R.id.content_layout);
        headImageView = findView(R.id.avatar_hiv);
        userNameTv = findView(R.id.user_name_tv);
        descTv = findViewById(R.id.desc_tv);
        qrCodeIv = findView(R.id.my_qr_code_iv);
        saveBtn = findViewById(R.id.save_code_btn);
        saveBtn.setOnClickListener(v -> saveQRCode());
    }

    /**
     * Hides the save button during capture so the image holds only the card, and restores it
     * before checking the result.
     */
    private void saveQRCode() {
        saveBtn.setVisibility(View.INVISIBLE);
        Bitmap bitmap = BitmapUtil.getBitmapFromView(contentLayout);
        saveBtn.setVisibility(View.VISIBLE);
        if (bitmap == null) {
            ToastHelper.showToast(this, "保存失败");
            return;
        }
        if (BitmapUtil.saveToAlbum(this, bitmap, "我的二维码")) {
            ToastHelper.showToast(this, "保存成功");
        } else {
            ToastHelper.showToast(this, "保存失败");
        }
    }

    private void initData() {
        // The result is cast to NimUserInfo. When it is null, nothing is fetched and nothing is
        // filled in.
        NimUserInfo userInfo = (NimUserInfo) NimUIKit.getUserInfoProvider().getUserInfo(AppCache.getAccount());
        if (userInfo != null) {
            userNameTv.setText(UserInfoHelper.getUserDisplayName(AppCache.getAccount()));
            headImageView.loadAvatar(userInfo.getAvatar());
            // For example, an extensionId of 8001 shows "邀请码：8001".
            descTv.setText("邀请码：" + UserInfoHelper.extensionId(AppCache.getAccount()));
            new BitmapTask() {
                @Override
                protected void onPostExecute(Bitmap bitmap) {
                    // userInfo is effectively final, so the callback can use it. The QR encodes
                    // its account together with the bitmap made from the avatar, and a null result
                    // leaves the image view unchanged.
                    Bitmap qrCodeBitmap = QRCode.createUserQRCode(userInfo.getAccount(), bitmap);
                    if (qrCodeBitmap != null) {
                        qrCodeIv.setImageBitmap(qrCodeBitmap);
                    }
                }
            }.execute(userInfo.getAvatar());
        }

    }
}
