/*
 * Shows a team's avatar, name, ID, creation time and a QR code for its ID, and can save that card
 * as an image. The team ID comes from the intent extra EXTRA_GROUP_ID. onCreate binds the views,
 * reads the ID, then looks the team up locally and falls back to a server fetch. updateTeamInfo
 * fills the views and runs a BitmapTask on the team icon, whose result feeds
 * QRCode.createGroupQRCode. If no team is found, a toast is shown and the screen closes.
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
import com.netease.nim.uikit.api.model.SimpleCallback;
import com.netease.nim.uikit.common.ToastHelper;
import com.netease.nim.uikit.common.activity.UI;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;
import com.netease.nim.uikit.common.util.sys.TimeUtil;
import com.netease.nimlib.sdk.team.model.Team;
import com.welmero.im.R;
import com.welmero.im.task.BitmapTask;
import com.welmero.im.utils.BitmapUtil;
import com.welmero.im.utils.QRCode;

import java.util.Locale;

/**
 * 群二维码
 */
public class GroupQRCodeActivity extends UI {

    /**
     * Set from the intent in initData; null if the extra is absent.
     */
    private String groupId;
    private Team team;

    private View contentLayout;
    private ImageView qrCodeIv;
    // ********** 群相关信息 ***************
    private TextView teamNameText, teamDescText;

    private HeadImageView teamHeadImage;

    private Button saveBtn;

    /**
     * This key must match the one read in initData.
     */
    public static void openActivity(Activity activity, String groupId) {
        Intent intent = new Intent(activity, GroupQRCodeActivity.class);
        intent.putExtra("EXTRA_GROUP_ID", groupId);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_qr_code);
        initViews();
        initData();
        // Order matters: initData sets groupId before loadTeamInfo reads it, and initViews comes
        // first because a cached team makes updateTeamInfo run at once and touch the views.
        loadTeamInfo();
    }

    private void initViews() {
        findViewById(R.id.back_iv).setOnClickListener(v -> finish());
        contentLayout=findViewById(R.id.content_layout);
        teamHeadImage = findView(R.id.avatar_hiv);
        teamNameText = findView(R.id.name_tv);
        teamDescText = findViewById(R.id.desc_tv);
        qrCodeIv=findView(R.id.my_qr_code_iv);
        saveBtn=findViewById(R.id.save_code_btn);
        saveBtn.setOnClickListener(v -> saveQRCode());
    }

    /**
     * The button is hidden while contentLayout is captured so it does not show in the saved
     * picture. It is made visible again before the result is checked, so it returns even when
     * capture fails.
     */
    private void saveQRCode() {
        saveBtn.setVisibility(View.INVISIBLE);
        Bitmap bitmap=BitmapUtil.getBitmapFromView(contentLayout);
        saveBtn.setVisibility(View.VISIBLE);
        if (bitmap==null){
            ToastHelper.showToast(this,"保存失败");
            return;
        }
        // The boolean from saveToAlbum picks the success or failure toast.
        if (BitmapUtil.saveToAlbum(this,bitmap,"群二维码")){
            ToastHelper.showToast(this,"保存成功");
        }else {
            ToastHelper.showToast(this,"保存失败");
        }
    }

    private void initData() {
        groupId=getIntent().getStringExtra("EXTRA_GROUP_ID");
    }

    private void loadTeamInfo() {
        Team t = NimUIKit.getTeamProvider().getTeamById(groupId);
        if (t != null) {
            updateTeamInfo(t);
        } else { // 从服务器获取
            // A failed call and a successful call that returns a null team are both treated as the
            // team not existing.
            NimUIKit.getTeamProvider().fetchTeamById(groupId, new SimpleCallback<Team>() {
                @Override
                public void onResult(boolean success, Team result, int code) {
                    if (success && result != null) {
                        updateTeamInfo(result);
                    } else {
                        onGetTeamInfoFailed();
                    }
                }
            });
        }
    }

    private void onGetTeamInfoFailed() {
        ToastHelper.showToast(this, getString(com.netease.nim.uikit.R.string.team_not_exist));
        finish();
    }

    private void updateTeamInfo(Team t) {
        this.team = t;
        // A null team gets the same not-found toast and closes the screen before any view is
        // touched.
        if (team == null) {
            ToastHelper.showToast(this, getString(com.netease.nim.uikit.R.string.team_not_exist));
            finish();
            return;
        }


        // 群头像
        teamHeadImage.loadTeamIconByTeam(team);
        // 群名称
        teamNameText.setText(this.team.getName());

        // For example, team ID 12345 gives "群号:12345 /创建日期:" followed by TimeUtil's display string
        // for the creation time.
        teamDescText.setText(String.format(Locale.getDefault(),"群号:%s /创建日期:%s",this.team.getId(), TimeUtil.getTimeShowString(this.team.getCreateTime(),true)));

        //群二维码
        new BitmapTask(){
            @Override
            protected void onPostExecute(Bitmap bitmap) {
                // The QR encodes groupId from the intent together with the bitmap produced from
                // the icon. If createGroupQRCode returns null, the image view is left unchanged.
                Bitmap qrCodeBitmap=QRCode.createGroupQRCode(groupId,bitmap);
                if (qrCodeBitmap!=null){
                    qrCodeIv.setImageBitmap(qrCodeBitmap);
                }
            }
        }.execute(team.getIcon());
    }
}
