/*
 * Records who sent and who opened a red packet, and turns that into a notice seen from the
 * signed-in account. getDesc reads the current account from NimUIKit and other people's display
 * names from UserInfoHelper, while packData writes the three fields under their own names.
 */
package com.welmero.im.session.extension;

import com.alibaba.fastjson.JSONObject;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

/**
 * 红包被领取的提示：发红包的人、领红包的人、红包号
 */
public class RedPacketOpenedAttachment extends CustomAttachment {
    private String sendAccount;
    private String openAccount;
    private String redPacketId;

    public RedPacketOpenedAttachment() {
        super(TYPE_RED_PACKET_OPENED);
    }

    public String getSendAccount() { return sendAccount; }
    public void setSendAccount(String sendAccount) { this.sendAccount = sendAccount; }
    public String getOpenAccount() { return openAccount; }
    public void setOpenAccount(String openAccount) { this.openAccount = openAccount; }
    public String getRedPacketId() { return redPacketId; }
    public void setRedPacketId(String redPacketId) { this.redPacketId = redPacketId; }

    /** 从当前账号看的提示，如“你领取了小明的红包”“小明领取了你的红包” */
    public String getDesc(SessionTypeEnum sessionType, String sessionId) {
        String me = NimUIKit.getAccount();
        // When the current account opened the packet, the opener becomes 你; any other opener is
        // shown by display name.
        String opener = openAccount != null && openAccount.equals(me) ? "你" : UserInfoHelper.getUserName(openAccount);
        // The sender word depends on the opener word. If the current account both sent and opened,
        // the text is 你领取了自己的红包. If it only sent, another opener's name is followed by 领取了你的红包.
        String sender = sendAccount != null && sendAccount.equals(me) ? (opener.equals("你") ? "自己" : "你") : UserInfoHelper.getUserName(sendAccount);
        return opener + "领取了" + sender + "的红包";
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put("sendAccount", sendAccount);
        data.put("openAccount", openAccount);
        data.put("redPacketId", redPacketId);
        return data;
    }
}
