/* Stand-in for the NIM IM SDK, which no registry here serves: one session of the recent list, with its last message. */
package com.netease.nimlib.sdk.msg.model;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

import java.io.Serializable;
import java.util.Map;

public interface RecentContact extends Serializable {
    String getContactId();

    SessionTypeEnum getSessionType();

    String getFromAccount();

    String getFromNick();

    String getRecentMessageId();

    void setMsgStatus(MsgStatusEnum status);

    MsgStatusEnum getMsgStatus();

    String getContent();

    long getTime();

    MsgTypeEnum getMsgType();

    int getUnreadCount();

    MsgAttachment getAttachment();

    Map<String, Object> getExtension();

    void setExtension(Map<String, Object> extension);

    boolean setLastMsg(IMMessage message);

    void setTag(long tag);

    long getTag();
}
