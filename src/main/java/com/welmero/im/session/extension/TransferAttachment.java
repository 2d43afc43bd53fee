/*
 * Holds a transfer message's id, amount and remark under the transfer type, and packs them into
 * the attachment's JSON data.
 */
package com.welmero.im.session.extension;

import com.alibaba.fastjson.JSONObject;

/**
 * 转账消息：转账单号、金额、备注
 */
public class TransferAttachment extends CustomAttachment {
    private String transferId;
    /**
     * The amount stays text exactly as it was set, and is written unchanged under the key money;
     * nothing here parses or rounds it.
     */
    private String money;
    private String remark;

    public TransferAttachment() {
        super(TYPE_TRANSFER);
    }

    public String getTransferId() { return transferId; }
    public void setTransferId(String transferId) { this.transferId = transferId; }
    public String getMoney() { return money; }
    public void setMoney(String money) { this.money = money; }
    public String getRemark() { return remark; }
    public void setRemark(String remark) { this.remark = remark; }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put("transferId", transferId);
        data.put("money", money);
        data.put("remark", remark);
        return data;
    }
}
