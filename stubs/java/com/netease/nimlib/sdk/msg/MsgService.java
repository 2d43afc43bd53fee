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
import android.util.Pair;
import com.netease.nimlib.sdk.msg.model.CollectInfo;
import com.netease.nimlib.sdk.msg.model.CollectInfoPage;

/**
 * Sends and queries messages through the shared NimCloud, as a plain class with bodies here,
 * unlike the NIM SDK, where MsgService is an interface obtained from NIMClient.getService.
 */
public class MsgService {
    public static final String MSG_CHATTING_ACCOUNT_NONE = "";

    public InvocationFuture<Void> sendMessage(IMMessage message, boolean resend) {
        // The resend flag is ignored in this stub, unlike the NIM SDK, where it marks a failed
        // message being sent again.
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
        // clearRecent is ignored in this stub, unlike the NIM SDK, where it also decides whether
        // the recent-contact list is cleared.
        NimCloud.get().clearLocalMessages();
    }

    // ---- 收藏、群已读回执 ----
    public InvocationFuture<CollectInfo> addCollect(int type, String data, String ext, String uniqueId) {
        CollectInfo info = NimCloud.get().addCollect(type, data, ext, uniqueId);
        return new InvocationFuture<CollectInfo>().finish(info == null ? ResponseCode.RES_FORBIDDEN : ResponseCode.RES_SUCCESS, info);
    }

    /** anchor 之前（QUERY_OLD）或之后、toTime 之前的收藏，新的在前；anchor 为 null 时从最新的开始 */
    public InvocationFuture<CollectInfoPage> queryCollect(CollectInfo anchor, long toTime, int limit, QueryDirectionEnum direction) {
        CollectInfoPage page = NimCloud.get().queryCollect(anchor, toTime, limit, direction == QueryDirectionEnum.QUERY_OLD);
        return new InvocationFuture<CollectInfoPage>().finish(page == null ? ResponseCode.RES_FORBIDDEN : ResponseCode.RES_SUCCESS, page);
    }

    /** (id, createTime) 对应的收藏删掉；结果为删掉的条数 */
    public InvocationFuture<Integer> removeCollect(List<Pair<Long, Long>> collects) {
        int removed = NimCloud.get().removeCollect(collects);
        return new InvocationFuture<Integer>().finish(removed < 0 ? ResponseCode.RES_FORBIDDEN : ResponseCode.RES_SUCCESS, removed);
    }

    /** 本账号已读了群里需要回执的消息 */
    public void sendTeamMessageReceipt(IMMessage message) {
        NimCloud.get().ackTeamMessage(NimCloud.get().account(), message.getUuid());
    }

    // ---- 自定义附件的解析、消息状态 ----
    public void registerCustomAttachmentParser(com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser parser) {
        NimCloud.get().setAttachmentParser(parser);
    }

    /** 本地保存消息的新状态（如红包已点开） */
    public void updateIMMessageStatus(IMMessage message) {
        NimCloud.get().updateStatus(message);
    }
}
