/*
 * A modal dialog that shows a red packet's sender avatar, sender name and note, and lets the user
 * open the packet or go to its detail screen. Callers set its fields through chained setters
 * before it is first shown. onCreate reads those fields once in initViews, so a setter called
 * after that does not update the views. The open button hands the packet id and the caller's
 * callback to NIMRedPacketClient.openRedPacket and dismisses the dialog when the result comes
 * back, whatever its outcome.
 */
package com.welmero.im.redpacket.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;
import com.welmero.im.AppCache;
import com.welmero.im.R;
import com.welmero.im.redpacket.NIMOpenRpCallback;
import com.welmero.im.redpacket.NIMRedPacketClient;
import com.welmero.im.redpacket.activity.RedPacketDetailActivity;

/**
 * 拆开红包的Dialog
 */

public class OpenRedPacketDialog extends Dialog {

    private String note;
    private TextView noteTv;
    private String redPacketId;
    private String senderAccId;
    private TextView sourceUserNameTv;
    private TextView showDetailTv;
    private HeadImageView headImageView;
    private NIMOpenRpCallback callback;
    private View openView;
    private boolean showDetail;
    private boolean hasOpened;
    private String type;

    public OpenRedPacketDialog(Context context) {
        this(context, R.style.OpenRedPacketDialog);
    }


    public OpenRedPacketDialog(Context context, int themeResId) {
        super(context, themeResId);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_open_red_packet);
        initViews();
    }

    private void initViews() {
        sourceUserNameTv = findViewById(R.id.user_name_tv);
        noteTv = findViewById(R.id.note_tv);
        showDetailTv = findViewById(R.id.show_detail_tv);
        // Opening the detail screen and then dismissing means the dialog does not stay behind the
        // new activity.
        showDetailTv.setOnClickListener(view -> {
            RedPacketDetailActivity.openActivity(getContext(), redPacketId);
            dismiss();
        });

        findViewById(R.id.close_iv).setOnClickListener(view -> dismiss());
        openView = findViewById(R.id.open_btn);
        openView.setOnClickListener(view -> openRedPacket());
        headImageView = findViewById(R.id.user_head_image);

        // An already opened packet gets no open button, leaving only the close icon and, if shown,
        // the detail link.
        if (hasOpened) {
            openView.setVisibility(View.GONE);
        } else {
            openView.setVisibility(View.VISIBLE);
        }

        // senderAccId must be set before the dialog is first shown, because the sender's profile
        // is looked up here to fill the avatar and name.
        UserInfo userInfo = NimUIKit.getUserInfoProvider().getUserInfo(senderAccId);
        headImageView.loadAvatar(userInfo.getAvatar());
        sourceUserNameTv.setText(userInfo.getName());
        noteTv.setText(note);
        // The sender always sees the detail link, even when showDetail is false, because the
        // logged-in account is compared with senderAccId.
        boolean isCurrentUser = AppCache.getAccount().equals(senderAccId);
        boolean isShowDetail = showDetail || isCurrentUser;

        showDetailTv.setVisibility(isShowDetail ? View.VISIBLE : View.GONE);
        // Touches outside the dialog do not dismiss it.
        setCanceledOnTouchOutside(false);
    }

    public OpenRedPacketDialog setRedPacketId(String redPacketId) {
        this.redPacketId = redPacketId;
        return this;
    }

    public OpenRedPacketDialog setSenderAccId(String senderAccId) {
        this.senderAccId = senderAccId;
        return this;
    }

    public OpenRedPacketDialog setNote(String note) {
        this.note = note;
        return this;
    }

    public OpenRedPacketDialog setNIMOpenRpCallback(NIMOpenRpCallback callback) {
        this.callback = callback;
        return this;
    }

    public OpenRedPacketDialog setShowDetail(boolean showDetail) {
        this.showDetail = showDetail;
        return this;
    }

    public OpenRedPacketDialog setHasOpened(boolean hasOpened) {
        this.hasOpened = hasOpened;
        return this;
    }

    private void openRedPacket() {
        // The lambda ignores success, message and code, so the dialog closes on both success and
        // failure, and any result handling is left to callback.
        NIMRedPacketClient.openRedPacket(getOwnerActivity(), redPacketId, callback, (success, message, code) -> dismiss());
    }
}
