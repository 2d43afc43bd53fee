/* Stand-in for the NIM IM SDK, which no registry here serves: sending and querying this account's messages. */
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.NimCloud;
import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.MsgIndexRecord;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.ArrayList;
import java.util.List;

public class MsgService {
    public static final String MSG_CHATTING_ACCOUNT_NONE = "";

    public InvocationFuture<Void> sendMessage(IMMessage message, boolean resend) {
        return NimCloud.get().send(message);
    }

    public void sendCustomNotification(CustomNotification notification) {
        NimCloud.get().sendNotification(notification);
    }

    /** Messages of the anchor's session before (QUERY_OLD) or after it; anchor time 0 = from the newest. */
    public InvocationFuture<List<IMMessage>> queryMessageListEx(IMMessage anchor, QueryDirectionEnum direction, int limit, boolean asc) {
        List<IMMessage> list = new ArrayList<>(NimCloud.get().queryMessages(anchor, direction == QueryDirectionEnum.QUERY_OLD, limit));
        if (!asc) {
            java.util.Collections.reverse(list);
        }
        return new InvocationFuture<List<IMMessage>>().finish(ResponseCode.RES_SUCCESS, list);
    }

    public List<IMMessage> queryMessageListByUuidBlock(List<String> uuids) {
        return NimCloud.get().messagesByUuid(uuids);
    }

    public InvocationFuture<List<RecentContact>> queryRecentContacts() {
        return new InvocationFuture<List<RecentContact>>().finish(ResponseCode.RES_SUCCESS, NimCloud.get().recentContacts());
    }

    public List<MsgIndexRecord> searchAllSessionBlock(String query, int limit) {
        return NimCloud.get().search(query, limit);
    }

    /** MSG_CHATTING_ACCOUNT_NONE when no session is open; the open one's messages count as read. */
    public void setChattingAccount(String account, SessionTypeEnum type) {
        NimCloud.get().setChatting(MSG_CHATTING_ACCOUNT_NONE.equals(account) ? null : account, type);
    }

    public void clearUnreadCount(String account, SessionTypeEnum type) {
        NimCloud.get().clearUnread(account, type);
    }

    public void clearMsgDatabase(boolean clearRecent) {
        NimCloud.get().clearLocalMessages();
    }
}
