package com.welmero.im.session.extension;

import com.alibaba.fastjson.JSONObject;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

/**
 * 转账被收款的提示：转出人、收款人、转账单号
 */
public class ReceiveTransferAttachment extends CustomAttachment {
    private String sendAccount;
    private String receiveAccount;
    private String transferId;

    public ReceiveTransferAttachment() {
        super(TYPE_RECEIVE_TRANSFER);
    }

    public String getSendAccount() { return sendAccount; }
    public void setSendAccount(String sendAccount) { this.sendAccount = sendAccount; }
    public String getReceiveAccount() { return receiveAccount; }
    public void setReceiveAccount(String receiveAccount) { this.receiveAccount = receiveAccount; }
    public String getTransferId() { return transferId; }
    public void setTransferId(String transferId) { this.transferId = transferId; }

    /** 从当前账号看的提示：“你已收款” 或 “小明已收款” */
    public String getDesc(SessionTypeEnum sessionType, String sessionId) {
        boolean mine = receiveAccount != null && receiveAccount.equals(NimUIKit.getAccount());
        return (mine ? "你" : UserInfoHelper.getUserName(receiveAccount)) + "已收款";
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put("sendAccount", sendAccount);
        data.put("receiveAccount", receiveAccount);
        data.put("transferId", transferId);
        return data;
    }
}
