/*
 * Stand-in for the NIM IM SDK (IMMessage), which no registry here serves: one message as one account holds it.
 * Each account keeps its own copy (NimCloud), so direction and read state are that account's.
 */
package com.netease.nimlib.sdk.msg.model;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Holds one account's own copy of a message and is built directly with its constructor here,
 * unlike the NIM SDK, where IMMessage is an interface whose instances come from MessageBuilder.
 */
public class IMMessage implements Serializable {
    private String uuid = UUID.randomUUID().toString().replace("-", "");
    private String sessionId;
    private SessionTypeEnum sessionType;
    private MsgTypeEnum msgType;
    private String fromAccount;
    private String fromNick;
    private MsgStatusEnum status = MsgStatusEnum.sending;
    private MsgDirectionEnum direct = MsgDirectionEnum.Out;
    private String content;
    private long time;
    private MsgAttachment attachment;
    private Map<String, Object> remoteExtension;
    /** stand-in side: this copy is in the device's local store */
    public transient boolean synced;

    public IMMessage(String sessionId, SessionTypeEnum sessionType, MsgTypeEnum msgType) {
        this.sessionId = sessionId;
        this.sessionType = sessionType;
        this.msgType = msgType;
    }

    /** stand-in side: the copy another account keeps of this message */
    public IMMessage copyFor(String sessionId, MsgDirectionEnum direct, MsgStatusEnum status) {
        IMMessage copy = new IMMessage(sessionId, sessionType, msgType);
        copy.uuid = uuid;
        copy.fromAccount = fromAccount;
        copy.fromNick = fromNick;
        copy.content = content;
        copy.time = time;
        copy.attachment = attachment;
        copy.remoteExtension = remoteExtension == null ? null : new HashMap<>(remoteExtension);
        copy.direct = direct;
        copy.status = status;
        copy.msgAck = msgAck;
        copy.memberPushOption = memberPushOption;
        return copy;
    }

    public String getUuid() { return uuid; }
    public String getSessionId() { return sessionId; }
    public SessionTypeEnum getSessionType() { return sessionType; }
    public MsgTypeEnum getMsgType() { return msgType; }
    public String getFromAccount() { return fromAccount; }
    public void setFromAccount(String fromAccount) { this.fromAccount = fromAccount; }
    public String getFromNick() { return fromNick; }
    public void setFromNick(String fromNick) { this.fromNick = fromNick; }
    public MsgStatusEnum getStatus() { return status; }
    public void setStatus(MsgStatusEnum status) { this.status = status; }
    public MsgDirectionEnum getDirect() { return direct; }
    public void setDirect(MsgDirectionEnum direct) { this.direct = direct; }
    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
    public long getTime() { return time; }
    public void setTime(long time) { this.time = time; }
    public MsgAttachment getAttachment() { return attachment; }
    public void setAttachment(MsgAttachment attachment) { this.attachment = attachment; }
    public Map<String, Object> getRemoteExtension() { return remoteExtension; }
    public void setRemoteExtension(Map<String, Object> remoteExtension) { this.remoteExtension = remoteExtension; }

    public boolean isTheSame(IMMessage message) {
        return message != null && uuid.equals(message.uuid);
    }

    // ---- 已读回执、强推（@所有人） ----
    private boolean msgAck;
    private MemberPushOption memberPushOption;

    public void setMsgAck() { msgAck = true; }
    public boolean needMsgAck() { return msgAck; }
    /** 群已读回执：已读与未读的人数（发送方的这条消息） */
    public int getTeamMsgAckCount() { return com.netease.nimlib.NimCloud.get().ackCount(uuid, true); }
    public int getTeamMsgUnAckCount() { return com.netease.nimlib.NimCloud.get().ackCount(uuid, false); }
    public MemberPushOption getMemberPushOption() { return memberPushOption; }
    public void setMemberPushOption(MemberPushOption memberPushOption) { this.memberPushOption = memberPushOption; }

    /** stand-in side: a message restored from its JSON keeps its id */
    public void setUuid(String uuid) { this.uuid = uuid; }
}
