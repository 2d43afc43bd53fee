/*
 * Registered with MsgService by SessionHelper. It maps the numeric type in a custom attachment's
 * JSON to an attachment class through a static table filled once at class load, then lets fastjson
 * build that class from the data object. The result is returned to the SDK as the message's
 * attachment.
 */
package com.welmero.im.session.extension;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;

import java.util.HashMap;
import java.util.Map;

/**
 * 从 JSON（{"type": 类型, "data": 内容}）还原自定义消息的附件
 */
public class CustomAttachParser implements MsgAttachmentParser {
    private static final Map<Integer, Class<? extends CustomAttachment>> TYPES = new HashMap<>();

    static {
        TYPES.put(CustomAttachment.TYPE_STICKER, StickerAttachment.class);
        TYPES.put(CustomAttachment.TYPE_MULTI_RETWEET, MultiRetweetAttachment.class);
        TYPES.put(CustomAttachment.TYPE_RED_PACKET, RedPacketAttachment.class);
        TYPES.put(CustomAttachment.TYPE_RED_PACKET_OPENED, RedPacketOpenedAttachment.class);
        TYPES.put(CustomAttachment.TYPE_TRANSFER, TransferAttachment.class);
        TYPES.put(CustomAttachment.TYPE_RECEIVE_TRANSFER, ReceiveTransferAttachment.class);
        TYPES.put(CustomAttachment.TYPE_AUTO_REPLY, AutoReplyAttachment.class);
    }

    @Override
    public MsgAttachment parse(String attach) {
        JSONObject json = JSON.parseObject(attach);
        // getIntValue gives 0 when type is absent, and no table entry uses 0, so such input yields
        // null.
        Class<? extends CustomAttachment> type = TYPES.get(json.getIntValue("type"));
        JSONObject data = json.getJSONObject("data");
        // Unknown types and a missing data object both return null instead of throwing. JSON that
        // cannot be parsed at all is not caught here.
        if (type == null || data == null) {
            return null;
        }
        // fastjson fills fields by matching JSON keys to setters, for example sendAccount to
        // setSendAccount. It relies on the public no-argument constructors that the shown
        // subclasses provide.
        CustomAttachment attachment = data.toJavaObject(type);
        if (attachment instanceof RedPacketAttachment) {
            // 红包的键名与字段名不同
            ((RedPacketAttachment) attachment).setRpId(data.getString("redPacketId"));
            ((RedPacketAttachment) attachment).setRpContent(data.getString("content"));
            ((RedPacketAttachment) attachment).setRpTitle(data.getString("title"));
        }
        return attachment;
    }
}
