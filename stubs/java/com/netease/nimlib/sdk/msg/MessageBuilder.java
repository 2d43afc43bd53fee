/* Stand-in for the NIM IM SDK, which no registry here serves: new messages to send. */
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import java.io.File;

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

    // ---- 文件、自定义消息，消息与 JSON（收藏） ----
    public static IMMessage createFileMessage(String sessionId, SessionTypeEnum type, File file, String displayName) {
        IMMessage message = new IMMessage(sessionId, type, MsgTypeEnum.file);
        message.setAttachment(new FileAttachment(file.getPath(), displayName, file.length()));
        return message;
    }

    public static IMMessage createCustomMessage(String sessionId, SessionTypeEnum type, String content, MsgAttachment attachment) {
        IMMessage message = new IMMessage(sessionId, type, MsgTypeEnum.custom);
        message.setContent(content);
        message.setAttachment(attachment);
        return message;
    }

    /** 消息的 JSON（createFromJson 还原）；文件以外的附件只留下文字内容 */
    public static String toJson(IMMessage message) {
        JSONObject json = new JSONObject();
        json.put("uuid", message.getUuid());
        json.put("sessionId", message.getSessionId());
        json.put("sessionType", message.getSessionType().name());
        json.put("msgType", message.getMsgType().name());
        json.put("fromAccount", message.getFromAccount());
        json.put("fromNick", message.getFromNick());
        json.put("direct", message.getDirect().name());
        json.put("time", message.getTime());
        json.put("content", message.getContent());
        if (message.getAttachment() instanceof FileAttachment) {
            json.put("file", JSON.parseObject(message.getAttachment().toJson(false)));
        }
        return json.toJSONString();
    }

    public static IMMessage createFromJson(String text) {
        JSONObject json = JSON.parseObject(text);
        IMMessage message = new IMMessage(json.getString("sessionId"), SessionTypeEnum.valueOf(json.getString("sessionType")),
                MsgTypeEnum.valueOf(json.getString("msgType")));
        message.setUuid(json.getString("uuid"));
        message.setFromAccount(json.getString("fromAccount"));
        message.setFromNick(json.getString("fromNick"));
        message.setDirect(MsgDirectionEnum.valueOf(json.getString("direct")));
        message.setStatus(MsgStatusEnum.success);
        message.setTime(json.getLongValue("time"));
        message.setContent(json.getString("content"));
        JSONObject file = json.getJSONObject("file");
        if (file != null) {
            message.setAttachment(new FileAttachment(file.getString("path"), file.getString("name"), file.getLongValue("size")));
        }
        return message;
    }

    // ---- 带配置的自定义消息 ----
    public static IMMessage createCustomMessage(String sessionId, SessionTypeEnum type, String content, MsgAttachment attachment,
                                                com.netease.nimlib.sdk.msg.model.CustomMessageConfig config) {
        // The config is ignored in this stub and the message is built as if none were given,
        // unlike the NIM SDK, which applies its roaming, push and unread-count switches to the
        // message.
        return createCustomMessage(sessionId, type, content, attachment);
    }
}
