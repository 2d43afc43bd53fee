/*
 * Custom attachment of type TYPE_AUTO_REPLY carrying a single text field; packData writes it under
 * "content", and CustomAttachment.toJson wraps that in the type and data envelope.
 */
package com.welmero.im.session.extension;

import com.alibaba.fastjson.JSONObject;

/**
 * 智能客服的自动回复
 */
public class AutoReplyAttachment extends CustomAttachment {
    private String content;

    public AutoReplyAttachment() {
        super(TYPE_AUTO_REPLY);
    }

    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put("content", content);
        return data;
    }
}
