/*
 * Holds the context of one red packet message (the sender account, the session id and type, and
 * the UI module proxy) so that, once someone has grabbed the packet, sendMessage can post a notice
 * into that same session. The notice is a custom message that carries a RedPacketOpenedAttachment
 * with the sender, the grabber and the packet id, plus a readable text line.
 */
package com.welmero.im.redpacket;

import com.netease.nim.uikit.business.session.module.ModuleProxy;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.welmero.im.session.extension.RedPacketOpenedAttachment;

/**
 * 领到红包后，在会话里发一条“某某领取了某某的红包”的提示（不进漫游、不推送、不计未读）
 */
public class NIMOpenRpCallback {
    private final String sendAccount;
    private final String sessionId;
    private final SessionTypeEnum sessionType;
    private final ModuleProxy proxy;

    public NIMOpenRpCallback(String sendAccount, String sessionId, SessionTypeEnum sessionType, ModuleProxy proxy) {
        this.sendAccount = sendAccount;
        this.sessionId = sessionId;
        this.sessionType = sessionType;
        this.proxy = proxy;
    }

    public void sendMessage(String openAccount, String redPacketId) {
        // Without a proxy there is no way to send, so the call quietly does nothing.
        if (proxy == null) {
            return;
        }
        RedPacketOpenedAttachment attachment = new RedPacketOpenedAttachment();
        attachment.setSendAccount(sendAccount);
        attachment.setOpenAccount(openAccount);
        attachment.setRedPacketId(redPacketId);
        CustomMessageConfig config = new CustomMessageConfig();
        // These three flags turn off roaming history, push and the unread count for this notice
        // only.
        config.enableHistory = false;
        config.enablePush = false;
        config.enableUnreadCount = false;
        // 文字内容各方看到的都一样，用名字而不用“你”
        String content = UserInfoHelper.getUserName(openAccount) + "领取了" + UserInfoHelper.getUserName(sendAccount) + "的红包";
        // The text is the message body shown with the attachment; for grabber A and sender B it
        // reads A领取了B的红包, using each account's user name.
        IMMessage message = MessageBuilder.createCustomMessage(sessionId, sessionType, content, attachment, config);
        proxy.sendMessage(message);
    }
}
