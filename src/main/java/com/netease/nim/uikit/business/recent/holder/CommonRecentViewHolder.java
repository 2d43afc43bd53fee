/*
 * Builds the digest line for ordinary session rows; RecentViewHolder fills the layout and the
 * other fields.
 */
package com.netease.nim.uikit.business.recent.holder;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.recent.RecentContactsCallback;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseQuickAdapter;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;

/**
 * 单聊与群聊会话的一行；群里别人发的消息前加上发送人
 */
public class CommonRecentViewHolder extends RecentViewHolder {

    public CommonRecentViewHolder(BaseQuickAdapter adapter) {
        super(adapter);
    }

    /**
     * Tip messages ask the callback first. Custom messages, and any message with an attachment,
     * use the callback's digest or "[自定义消息]". Notifications show "[通知消息]". Anything left,
     * including a null tip digest, falls back to the message content. A tip with no callback also
     * goes through the attachment check.
     */
    @Override
    protected String getContent(RecentContact recent) {
        RecentContactsCallback callback = getCallback();
        String digest = null;
        if (recent.getMsgType() == MsgTypeEnum.tip && callback != null) {
            digest = callback.getDigestOfTipMsg(recent);
        } else if (recent.getMsgType() == MsgTypeEnum.custom || recent.getAttachment() != null) {
            digest = callback == null ? null : callback.getDigestOfAttachment(recent, recent.getAttachment());
            if (digest == null) {
                digest = "[自定义消息]";
            }
        } else if (recent.getMsgType() == MsgTypeEnum.notification) {
            digest = "[通知消息]";
        }
        if (digest == null) {
            digest = recent.getContent();
        }
        String from = recent.getFromAccount();
        // A team message from another account with digest "hi" shows as that sender's display name
        // followed by ": hi". Your own messages and P2P rows get no prefix.
        if (recent.getSessionType() == SessionTypeEnum.Team && from != null && !from.equals(NimUIKit.getAccount())) {
            return UserInfoHelper.getUserDisplayName(from) + ": " + digest;
        }
        return digest;
    }
}
