/*
 * Carries a red packet's id, greeting, title and target account, and packs them into the JSON data
 * part of a custom attachment. The constructor hands the red-packet type constant to the
 * superclass, and callers fill the fields through the setters before packing.
 */
package com.welmero.im.session.extension;

import com.alibaba.fastjson.JSONObject;

/**
 * 红包消息：红包号、祝福语、标题，定向红包的领取人
 */
public class RedPacketAttachment extends CustomAttachment {
    private String rpId;
    private String rpContent;
    private String rpTitle;
    private String exclusiveAccId;

    public RedPacketAttachment() {
        super(TYPE_RED_PACKET);
    }

    public String getRpId() { return rpId; }
    public void setRpId(String rpId) { this.rpId = rpId; }
    public String getRpContent() { return rpContent; }
    public void setRpContent(String rpContent) { this.rpContent = rpContent; }
    public String getRpTitle() { return rpTitle; }
    public void setRpTitle(String rpTitle) { this.rpTitle = rpTitle; }
    /** 定向红包的领取人，普通红包为空 */
    public String getExclusiveAccId() { return exclusiveAccId; }
    public void setExclusiveAccId(String exclusiveAccId) { this.exclusiveAccId = exclusiveAccId; }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put("redPacketId", rpId);
        data.put("content", rpContent);
        data.put("title", rpTitle);
        data.put("exclusiveAccId", exclusiveAccId);
        return data;
    }
}
