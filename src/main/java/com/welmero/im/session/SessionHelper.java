/*
 * Sets up the chat screens. init builds one customization for one-to-one sessions and one for
 * teams and fills their title bar buttons and more-panel actions. It then registers the view
 * holders that draw file, sticker, red packet and transfer messages, and registers
 * CustomAttachParser so that incoming custom attachments are rebuilt as objects. Last, it installs
 * both customizations as the UIKit defaults. The start methods forward unchanged to NimUIKit.
 */
package com.welmero.im.session;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.session.SessionCustomization;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderFile;
import com.netease.nim.uikit.business.team.activity.AdvancedTeamInfoActivity;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.welmero.im.session.action.AckMessageAction;
import com.welmero.im.session.action.CollectAction;
import com.welmero.im.session.action.FileAction;
import com.welmero.im.session.extension.StickerAttachment;
import com.welmero.im.session.viewholder.MsgViewHolderSticker;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.welmero.im.session.action.RedPacketAction;
import com.welmero.im.session.action.TransferAction;
import com.welmero.im.session.extension.CustomAttachParser;
import com.welmero.im.session.extension.ReceiveTransferAttachment;
import com.welmero.im.session.extension.RedPacketAttachment;
import com.welmero.im.session.extension.TransferAttachment;
import com.welmero.im.session.viewholder.MsgViewHolderReceiveTransfer;
import com.welmero.im.session.viewholder.MsgViewHolderRedPacket;
import com.welmero.im.session.viewholder.MsgViewHolderTransfer;

/**
 * 会话页：单聊与群聊的定制（更多面板的操作在这里加入），打开会话
 */
public class SessionHelper {

    public static void init() {
        SessionCustomization p2p = new SessionCustomization();
        SessionCustomization team = new SessionCustomization();
        // Team sessions later also get the 群资料 button, so they carry two title bar buttons against
        // one for one-to-one.
        p2p.buttons.add(SessionButtons.p2p());
        team.buttons.add(SessionButtons.team());
        // 收藏、文件（单聊与群聊），已读回执（群聊），群资料（群聊标题栏）
        p2p.actions.add(new CollectAction());
        // The one-to-one actions list ends up as collect, file, red packet, transfer; the team
        // list is collect, ack, file, red packet, with no transfer action.
        p2p.actions.add(new FileAction());
        team.actions.add(new CollectAction());
        team.actions.add(new AckMessageAction());
        team.actions.add(new FileAction());
        team.buttons.add(new SessionCustomization.OptionsButton("群资料") {
            @Override
            public void onClick(Context context, View view, String sessionId) {
                // The cast needs the click to come from an Activity.
                AdvancedTeamInfoActivity.start((Activity) context, sessionId);
            }
        });
        // Each registration maps an attachment class to the view holder that draws it in the
        // message list.
        NimUIKit.registerMsgItemViewHolder(FileAttachment.class, MsgViewHolderFile.class);
        NimUIKit.registerMsgItemViewHolder(StickerAttachment.class, MsgViewHolderSticker.class);
        // 红包与转账（单聊与群聊）：面板的操作，消息的显示，服务器发来的附件的解析
        p2p.actions.add(new RedPacketAction());
        p2p.actions.add(new TransferAction());
        team.actions.add(new RedPacketAction());
        NimUIKit.registerMsgItemViewHolder(RedPacketAttachment.class, MsgViewHolderRedPacket.class);
        NimUIKit.registerMsgItemViewHolder(TransferAttachment.class, MsgViewHolderTransfer.class);
        NimUIKit.registerMsgItemViewHolder(ReceiveTransferAttachment.class, MsgViewHolderReceiveTransfer.class);
        // The parser turns the {type, data} JSON of custom messages back into the attachment
        // classes, which the view holders registered above are keyed on.
        NIMClient.getService(MsgService.class).registerCustomAttachmentParser(new CustomAttachParser());
        // Installed last, once both customizations are fully filled.
        NimUIKit.setCommonP2PSessionCustomization(p2p);
        NimUIKit.setCommonTeamSessionCustomization(team);
    }

    public static void startP2PSession(Context context, String account) {
        NimUIKit.startP2PSession(context, account);
    }

    public static void startTeamSession(Context context, String tid) {
        NimUIKit.startTeamSession(context, tid);
    }
}
