/*
 * Base for all custom message attachments. A subclass fixes its type code in the constructor and
 * supplies packData, and toJson wraps the result as {"type": code, "data": packData()} whatever
 * the send flag is. The codes here are the keys CustomAttachParser uses to pick a class when
 * reading.
 */
package com.welmero.im.session.extension;

import com.alibaba.fastjson.JSONObject;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

/**
 * 自定义消息的附件：JSON 为 {"type": 类型, "data": 内容}
 */
public abstract class CustomAttachment implements MsgAttachment {
    public static final int TYPE_STICKER = 3;
    public static final int TYPE_MULTI_RETWEET = 4;
    public static final int TYPE_RED_PACKET = 5;
    public static final int TYPE_RED_PACKET_OPENED = 6;
    public static final int TYPE_TRANSFER = 7;
    public static final int TYPE_RECEIVE_TRANSFER = 8;
    public static final int TYPE_AUTO_REPLY = 9;

    /**
     * Final, so an attachment's type never changes after construction.
     */
    private final int type;

    protected CustomAttachment(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    protected abstract JSONObject packData();

    @Override
    public String toJson(boolean send) {
        JSONObject json = new JSONObject();
        json.put("type", type);
        json.put("data", packData());
        return json.toJSONString();
    }
}
