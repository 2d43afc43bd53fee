/* Stand-in for the NIM IM SDK, which no registry here serves: new messages to send. */
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

public class MessageBuilder {
    public static IMMessage createTextMessage(String sessionId, SessionTypeEnum type, String text) {
        IMMessage message = new IMMessage(sessionId, type, MsgTypeEnum.text);
        message.setContent(text);
        return message;
    }

    /** A message that is only a place in a session's history, for queries. */
    public static IMMessage createEmptyMessage(String sessionId, SessionTypeEnum type, long time) {
        IMMessage message = new IMMessage(sessionId, type, MsgTypeEnum.undef);
        message.setTime(time);
        return message;
    }
}
