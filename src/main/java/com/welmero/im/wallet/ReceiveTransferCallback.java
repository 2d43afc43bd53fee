/*
 * Builds a custom chat message recording that a transfer was received, and sends it through the
 * session's ModuleProxy. The constructor fixes the session and the account that sent the transfer.
 * sendMessage then reads the current user from the UIKit user-info cache, picks the accounts for
 * the attachment, and sends a message that skips history, push and unread counts.
 */
package com.welmero.im.wallet;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.session.module.ModuleProxy;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.welmero.im.AppCache;
import com.welmero.im.session.extension.ReceiveTransferAttachment;

public class ReceiveTransferCallback {

    private String sendUserAccount;
    private String sessionId;
    private SessionTypeEnum sessionType;
    private ModuleProxy proxy;

    public ReceiveTransferCallback(String sendUserAccount, String sessionId, SessionTypeEnum sessionType, ModuleProxy proxy) {
        this.sendUserAccount = sendUserAccount;
        this.sessionId = sessionId;
        this.sessionType = sessionType;
        this.proxy = proxy;
    }

    /**
     * Returns without sending when no proxy was given or the current user's info is not cached
     * yet. fromAccount must be non-null, since equals is called on it.
     */
    public void sendMessage(String fromAccount, String transferId) {
        if (proxy == null) {
            return;
        }
        NimUserInfo userInfo = (NimUserInfo) NimUIKit.getUserInfoProvider().getUserInfo(AppCache.getAccount());
        if (userInfo == null) {
            return;
        }
        ReceiveTransferAttachment attachment = null;
        // When fromAccount matches the stored sender, both account arguments become the current
        // user's account.
        if (fromAccount.equals(sendUserAccount)) {
            attachment = ReceiveTransferAttachment.obtain(userInfo.getAccount(), userInfo.getAccount(), transferId);
        } else{
            attachment = ReceiveTransferAttachment.obtain(sendUserAccount, userInfo.getAccount(), transferId);
        }

        String digest = attachment.getDesc(sessionType, sessionId);
        CustomMessageConfig config = new CustomMessageConfig();
        config.enableHistory = false;
        config.enablePush = false;
        config.enableUnreadCount = false;
        IMMessage message = MessageBuilder.createCustomMessage(sessionId, sessionType, digest, attachment, config);
        proxy.sendMessage(message);
    }
}
