/*
 * Shows the add-friend hub under a transparent toolbar, with a search entry, a scan entry and a
 * link to the user's own QR code. Scanning first asks for camera permission through MPermission.
 * Its annotated callbacks either open ScanActivity or show a toast. The scan result then comes
 * back through onActivityResult and is passed to ScanResultHelper.
 */
package com.ralrora.assistantaz.im.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.netease.nim.uikit.common.ToastHelper;
import com.netease.nim.uikit.support.permission.MPermission;
import com.netease.nim.uikit.support.permission.annotation.OnMPermissionDenied;
import com.netease.nim.uikit.support.permission.annotation.OnMPermissionGranted;
import com.welmero.im.common.util.FastClickListener;
import com.welmero.im.contact.activity.MineQRCodeActivity;
import com.welmero.im.scan.ScanActivity;
import com.ralrora.assistantaz.R;
import com.ralrora.assistantaz.defined.BaseActivity;
import com.ralrora.assistantaz.helper.ScanResultHelper;

public class AddFriendActivity extends BaseActivity {
    public static void start(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, AddFriendActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected boolean showClipDialog() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Below API 21 the default status bar is kept. From API 21 the layout extends under the
        // status bar. API 23 and up add the light status bar flag with a transparent bar, while
        // API 21–22, which lack that flag, get the fixed colour given instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            View decorView = getWindow().getDecorView();
            int option;
            int statusColor;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                option = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                statusColor = Color.TRANSPARENT;
            } else {
                option = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
                statusColor = Color.parseColor("#50000000");
            }
            decorView.setSystemUiVisibility(option);
            getWindow().setStatusBarColor(statusColor);
        }

        setContentView(R.layout.add_friend_activity);
        findViews();
    }

    @Override
    public void handlerMessage(Message msg) { }

    @Override
    public void mainMessage(Message msg) { }

    @Override
    public void childMessage(Message msg) { }

    /**
     * MPermission matches this code against the annotated granted and denied methods below, so all
     * three must use the same value.
     */
    private static final int PERMISSION_REQUEST_CODE_CAMERA = 0x0A;

    private void findViews() {
        View toolbar = findViewById(R.id.toolbar);
        // Made transparent to match the transparent status bar chosen in onCreate.
        toolbar.setBackgroundColor(Color.TRANSPARENT);
        TextView title = findViewById(R.id.title_name_tv);
        title.setText(R.string.add_buddy);
        findViewById(R.id.title_back_iv).setOnClickListener(view -> finish());
        findViewById(R.id.search_friend_tv).setOnClickListener(view -> SearchFriendActivity.startActivity(this));

        //扫一扫
        findViewById(R.id.scan_layout).setOnClickListener(new FastClickListener() {
            @Override
            protected void onClick() {
                requestCameraPermission();
            }
        });
        //我的二维码
        findViewById(R.id.my_qrcode_layout).setOnClickListener(new FastClickListener() {
            @Override
            protected void onClick() {
                goMineQRCode();
            }
        });
    }

    /**
     * 前往【我的二维码】页
     */
    private void goMineQRCode() {
        MineQRCodeActivity.openActivity(this);
    }

    /**
     * 请求摄像头权限
     */
    private void requestCameraPermission(){
        // The scan screen opens only from the granted callback, never straight from the click.
        MPermission.with(this)
                .setRequestCode(PERMISSION_REQUEST_CODE_CAMERA)
                .permissions(Manifest.permission.CAMERA)
                .request();
    }

    @OnMPermissionGranted(PERMISSION_REQUEST_CODE_CAMERA)
    public void onCameraPermissionSuccess() {
        // Uses REQUEST_CODE_SCAN so onActivityResult can pick out the scanner's reply.
        ScanActivity.openActivity(this, REQUEST_CODE_SCAN);
    }

    @OnMPermissionDenied(PERMISSION_REQUEST_CODE_CAMERA)
    public void onCameraPermissionFailed() {
        ToastHelper.showToast(this, "授权失败");
    }

    /**
     * Only onActivityResult reads this code, and only RESULT_OK replies under it reach
     * ScanResultHelper.
     */
    private static final int REQUEST_CODE_SCAN = 0;

    /** 扫一扫的结果：个人码打开加这个人，群码打开这个群 */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_SCAN && resultCode == RESULT_OK) {
            ScanResultHelper.handle(this, data);
        }
    }
}
