/*
 * Draws a red-packet card on the sender's or the receiver's side and opens it on tap.
 * bindContentView resolves a display name for a directed packet's single recipient and dims the
 * card once the message status is read. It also picks the title, subtitle and logo for each side.
 * onItemClick sends the sender of a directed packet to the detail screen, ignores taps from anyone
 * but the recipient, and otherwise starts the open dialog. Each handled tap on an unread message
 * marks it read, saves the status and rebinds so the dimming shows at once.
 */
package com.welmero.im.session.viewholder;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.chatroom.adapter.ChatRoomMsgAdapter;
import com.netease.nim.uikit.business.session.module.ModuleProxy;
import com.netease.nim.uikit.business.session.module.list.MsgAdapter;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.team.model.TeamMember;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;
import com.welmero.im.AppCache;
import com.welmero.im.R;
import com.welmero.im.redpacket.NIMOpenRpCallback;
import com.welmero.im.redpacket.NIMRedPacketClient;
import com.welmero.im.redpacket.activity.RedPacketDetailActivity;
import com.welmero.im.session.extension.RedPacketAttachment;

import java.util.Locale;

/**
 * 红包消息的 ViewHolder。
 */
public class MsgViewHolderRedPacket extends MsgViewHolderBase {
    private TextView sendContentText;
    private TextView sendTitleText;
    private TextView sendSubTitleTv;
    private ImageView sendLogoIv;
    private RelativeLayout sendView;
    private TextView revContentText;
    private TextView revTitleText;
    private TextView revSubTitleTv;
    private RelativeLayout revView;
    private ImageView revLogoIv;

    public MsgViewHolderRedPacket(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public int getContentResId() {
        return R.layout.red_packet_item;
    }

    @Override
    public void inflateContentView() {
        sendContentText = (TextView) findViewById(R.id.tv_bri_mess_send);
        sendSubTitleTv = (TextView) findViewById(R.id.tv_bri_sub_mess_send);
        sendTitleText = (TextView) findViewById(R.id.tv_bri_name_send);
        sendView = (RelativeLayout) findViewById(R.id.bri_send);
        sendLogoIv = (ImageView) findViewById(R.id.logo_icon_send_iv);
        revContentText = (TextView) findViewById(R.id.tv_bri_mess_rev);
        revSubTitleTv = (TextView) findViewById(R.id.tv_bri_sub_mess_rev);
        revTitleText = (TextView) findViewById(R.id.tv_bri_name_rev);
        revView = (RelativeLayout) findViewById(R.id.bri_rev);
        revLogoIv = (ImageView) findViewById(R.id.logo_icon_rev_iv);
    }

    @Override
    public void bindContentView() {
        RedPacketAttachment attachment = (RedPacketAttachment) message.getAttachment();
        // For a directed packet, the name is the member's nickname in the team whose id is the
        // session id, or else the user's name. If neither is found it stays empty, giving
        // "发送给的定向红包".
        String packetName = "";
        if (!TextUtils.isEmpty(attachment.getExclusiveAccId())) {
            TeamMember teamMember = NimUIKit.getTeamProvider().getTeamMember(message.getSessionId(), attachment.getExclusiveAccId());
            if (teamMember != null && !TextUtils.isEmpty(teamMember.getTeamNick())) {
                packetName = teamMember.getTeamNick();
            } else {
                UserInfo userInfo = NimUIKit.getUserInfoProvider().getUserInfo(attachment.getExclusiveAccId());
                if (userInfo != null) {
                    packetName = userInfo.getName();
                }
            }
        }

        // Read status drives the 0.7 alpha that dims the card; onItemClick is where the status is
        // set to read.
        boolean isRead = message.getStatus() == MsgStatusEnum.read;

        // NimUIKit's account is used first, with AppCache as the fallback when it is empty;
        // onItemClick repeats the same lookup.
        String currentUserAcc = NimUIKit.getAccount();
        if (TextUtils.isEmpty(currentUserAcc)) {
            currentUserAcc = AppCache.getAccount();
        }
        if (!isReceivedMessage()) {
            sendView.setVisibility(View.VISIBLE);
            revView.setVisibility(View.GONE);
            sendView.setAlpha(isRead ? 0.7f : 1.0f);
            sendContentText.setText(attachment.getRpContent());
            if (!TextUtils.isEmpty(attachment.getExclusiveAccId())) {
                sendTitleText.setText(String.format(Locale.getDefault(), "发送给%s的定向红包", packetName));
                sendSubTitleTv.setText("你发起了一个定向红包");
            } else {
                sendTitleText.setText(R.string.app_red_packet);
            }
            setLogo(sendLogoIv);
        } else {
            sendView.setVisibility(View.GONE);
            revView.setVisibility(View.VISIBLE);
            revView.setAlpha(isRead ? 0.7f : 1.0f);
            revContentText.setText(attachment.getRpContent());
            // A received directed packet reads 领取红包 only when this user is the recipient. Its card
            // is dimmed to 0.7 whether read or not, overriding the alpha set above.
            if (!TextUtils.isEmpty(attachment.getExclusiveAccId())) {
                revTitleText.setText(String.format(Locale.getDefault(), "发送给%s的定向红包", packetName));
                String subTitle = attachment.getExclusiveAccId().equals(currentUserAcc) ? "领取红包" : "无法领取的定向红包";
                revSubTitleTv.setText(subTitle);
                revView.setAlpha(0.7f);
            } else {
                revTitleText.setText(R.string.app_red_packet);
            }
            setLogo(revLogoIv);
        }
    }

    private void setLogo(ImageView imageView) {
        String userType = null;
        // The sender's type is looked up only for P2P and team sessions; other session types, and
        // a null type, get logo_small.
        if (message.getSessionType() == SessionTypeEnum.P2P || message.getSessionType() == SessionTypeEnum.Team) {
            userType = UserInfoHelper.userType(message.getFromAccount());
        }
        if (userType == null) {
            imageView.setImageResource(R.drawable.logo_small);
            return;
        }
        // Codes "1", "2", "4" and "5" each map to their own icon; any other code, such as "3",
        // also gets logo_small.
        switch (userType) {
            case "1":
                imageView.setImageResource(R.mipmap.ic_logo_operator);
                break;
            case "2":
                imageView.setImageResource(R.mipmap.ic_logo_vip);
                break;
            case "4":
                imageView.setImageResource(R.mipmap.ic_logo_shopkeeper);
                break;
            case "5":
                imageView.setImageResource(R.mipmap.ic_logo_partner);
                break;
            default:
                imageView.setImageResource(R.drawable.logo_small);
                break;
        }
    }

    /**
     * Transparent backgrounds on both sides leave the look to the card layout itself.
     */
    @Override
    protected int leftBackground() {
        return R.color.transparent;
    }

    @Override
    protected int rightBackground() {
        return R.color.transparent;
    }

    @Override
    public void onItemClick() {
        RedPacketAttachment attachment = (RedPacketAttachment) message.getAttachment();

        if (!TextUtils.isEmpty(attachment.getExclusiveAccId())) {
            String currentUserAcc = NimUIKit.getAccount();
            if (TextUtils.isEmpty(currentUserAcc)) {
                currentUserAcc = AppCache.getAccount();
            }
            // The sender of a directed packet is shown the detail screen for its packet id instead
            // of the open dialog; the cast needs the holder's context to be an Activity.
            if (message.getFromAccount().equals(currentUserAcc)) {
                RedPacketDetailActivity.openActivity((Activity) context, attachment.getRpId());

                if (message.getStatus() != MsgStatusEnum.read) {
                    message.setStatus(MsgStatusEnum.read);
                    NIMClient.getService(MsgService.class).updateIMMessageStatus(message);
                    // Rebinding right after saving the status applies the 0.7 dimming without
                    // waiting for the list to refresh.
                    bindContentView();
                }
                return;
            }
            // 定向红包只有指定的用户可以领取
            if (!attachment.getExclusiveAccId().equals(currentUserAcc)) {
                return;
            }
        }
        // The ModuleProxy comes from the container of whichever of the two known adapter types
        // owns this holder; any other adapter leaves it null for the callback.
        BaseMultiItemFetchLoadAdapter adapter = getAdapter();
        ModuleProxy moduleProxy = null;
        if (adapter instanceof MsgAdapter) {
            moduleProxy = ((MsgAdapter) adapter).getContainer().proxy;
        } else if (adapter instanceof ChatRoomMsgAdapter) {
            moduleProxy = ((ChatRoomMsgAdapter) adapter).getContainer().proxy;
        }
        // Reached by non-directed packets, including ones this user sent, and by directed packets
        // tapped by their recipient. The callback carries the sender, session id and type, and the
        // proxy into the dialog.
        NIMOpenRpCallback nimOpenRpCallback = new NIMOpenRpCallback(message.getFromAccount(),
                message.getSessionId(), message.getSessionType(), moduleProxy);
        NIMRedPacketClient.startOpenRpDialog((Activity) context, message.getSessionType(), attachment
                        .getRpId(),
                message.getFromAccount(), attachment.getRpTitle(), nimOpenRpCallback);

        // The status is written only once; later taps still open the dialog but skip the write and
        // the rebind.
        if (message.getStatus() != MsgStatusEnum.read) {
            message.setStatus(MsgStatusEnum.read);
            NIMClient.getService(MsgService.class).updateIMMessageStatus(message);
            bindContentView();
        }
    }
}
