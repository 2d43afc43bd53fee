/*
 * Custom attachment of type TYPE_RECEIVE_TRANSFER recording that a transfer was received. obtain
 * builds one stamped with the current time. packData writes all four fields under their own names,
 * so CustomAttachParser can read them back. getDesc and getSendNickName turn the accounts into
 * display text for the current user, and belongTo tells whether an account is either party to the
 * transfer.
 */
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
        // A null receiveAccount never counts as the current user. When receiveAccount equals the
        // logged-in account the text is 你已收款; otherwise the receiver's user name comes first.
        boolean mine = receiveAccount != null && receiveAccount.equals(NimUIKit.getAccount());
        return (mine ? "你" : UserInfoHelper.getUserName(receiveAccount)) + "已收款";
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put("sendAccount", sendAccount);
        data.put("receiveAccount", receiveAccount);
        data.put("transferId", transferId);
        // transferTime is declared below the other fields but written along with them, so it is
        // read back with them too.
        data.put("transferTime", transferTime);
        return data;
    }

    // ---- 收款提示 ----
    private String transferTime;

    public String getTransferTime() { return transferTime; }
    public void setTransferTime(String transferTime) { this.transferTime = transferTime; }

    /** 收款人此刻收下了转账 */
    public static ReceiveTransferAttachment obtain(String sendAccount, String receiveAccount, String transferId) {
        ReceiveTransferAttachment attachment = new ReceiveTransferAttachment();
        attachment.setSendAccount(sendAccount);
        attachment.setReceiveAccount(receiveAccount);
        attachment.setTransferId(transferId);
        // The time comes from the device clock and zone, formatted as yyyy-MM-dd HH:mm:ss in
        // 24-hour time.
        attachment.setTransferTime(new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.CHINA).format(new java.util.Date()));
        return attachment;
    }

    /** 转账人在会话里显示的名字 */
    public String getSendNickName(SessionTypeEnum sessionType, String sessionId) {
        // Uses the name shown for the sender in the given session, which for teams can differ from
        // the plain user name that getDesc uses.
        return UserInfoHelper.getUserDisplayNameInSession(sendAccount, sessionType, sessionId);
    }

    /** 转出人或收款人是这个账号 */
    public boolean belongTo(String account) {
        // A null account is never a party, and a null sendAccount or receiveAccount simply fails
        // its own match.
        return account != null && (account.equals(sendAccount) || account.equals(receiveAccount));
    }
}
