/*
 * Adds an input-panel button that starts the red-packet send screen and posts the result as a
 * custom red-packet message. onClick picks a request code by session type and opens the screen.
 * onActivityResult then reads the red-packet info from the returned intent and builds the
 * attachment. Only team and one-to-one sessions are served at either step.
 */
package com.welmero.im.session.action;

import android.app.Activity;
import android.content.Intent;

import com.netease.nim.uikit.business.session.actions.BaseAction;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.welmero.im.R;
import com.welmero.im.redpacket.NIMRedPacketClient;
import com.welmero.im.redpacket.RedPacketTool;
import com.welmero.im.redpacket.model.RedPacketInfo;
import com.welmero.im.session.extension.RedPacketAttachment;

public class RedPacketAction extends BaseAction {
    /**
     * The two request constants keep one-to-one and team red-packet launches apart.
     */
    private static final int CREATE_SINGLE_RED_PACKET = 10;

    private static final int CREATE_GROUP_RED_PACKET = 51;

    public RedPacketAction() {
        super(R.mipmap.ic_action_red_packet, R.string.input_panel_send_red_packet);
    }

    @Override
    public void onClick() {
        int requestCode;

        // For a session type other than Team or P2P, onClick returns before opening anything.
        if (getContainer().sessionType == SessionTypeEnum.Team) {
            requestCode = makeRequestCode(CREATE_GROUP_RED_PACKET);
        } else if (getContainer().sessionType == SessionTypeEnum.P2P) {
            requestCode = makeRequestCode(CREATE_SINGLE_RED_PACKET);
        } else {
            return;
        }

        NIMRedPacketClient.startSendRpActivity(getActivity(), getContainer().sessionType,
                getAccount(), requestCode);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The request code is not checked here; any OK result in a Team or P2P session is treated
        // as red-packet data.
        if (resultCode == Activity.RESULT_OK) {
            if (getContainer().sessionType == SessionTypeEnum.Team || getContainer().sessionType == SessionTypeEnum.P2P) {
                sendRpMessage(data);
            }
        }
    }

    private void sendRpMessage(Intent data) {
        RedPacketInfo redPacket = RedPacketTool.getRedPacketInfo(data);
        // A null result from RedPacketTool means nothing is sent.
        if (redPacket == null)return;

        //发送一条群红包消息
        RedPacketAttachment attachment = new RedPacketAttachment();
        // The ID is turned into a string by concatenation, so an ID of 42 becomes "42".
        attachment.setRpId(redPacket.getId()+"");
        attachment.setRpContent(redPacket.getNote());
        // The note fills both the title and the content of the attachment.
        attachment.setRpTitle(redPacket.getNote());
        attachment.setExclusiveAccId(redPacket.getExclusiveAccId());
        String pushContent = getActivity().getString(R.string.rp_push_content);

        CustomMessageConfig config = new CustomMessageConfig();
        // History is switched off for this message in its CustomMessageConfig. The localized push
        // string serves as the message's push text.
        config.enableHistory = false;
        IMMessage message = MessageBuilder.createCustomMessage(
                getAccount(),
                getSessionType(),
                pushContent,
                attachment,
                config
        );
        sendMessage(message);
    }
}
