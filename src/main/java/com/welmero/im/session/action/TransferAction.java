/*
 * Adds an input-panel button for money transfers. onClick opens the transfer screen for the
 * current account. When that screen returns OK, the transfer ID, amount and remark are read from
 * the intent and sent as a custom transfer message. The message uses a fixed text, "发起了一笔转账", as
 * its push content.
 */
package com.welmero.im.session.action;

import android.content.Intent;
import android.text.TextUtils;

import com.netease.nim.uikit.business.session.actions.BaseAction;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.welmero.im.R;
import com.welmero.im.redpacket.NIMRedPacketClient;
import com.welmero.im.session.extension.TransferAttachment;
import com.welmero.im.wallet.WalletConstant;

public class TransferAction extends BaseAction {

    /**
     * Passed to makeRequestCode so the transfer screen's result can be routed back to this action.
     */
    private static final int CREATE_TRANSFER = 1;

    public TransferAction() {
        super(R.mipmap.ic_action_transfer, R.string.transfer);
    }

    @Override
    public void onClick() {
        int requestCode = makeRequestCode(CREATE_TRANSFER);
        NIMRedPacketClient.startTransferActivity(getActivity(), getAccount(), requestCode);
    }

    private void sendTransferMessage(Intent data) {
        String transferId = data.getStringExtra(WalletConstant.KEY_TRANSFER_ID);
        String transferAmount = data.getStringExtra(WalletConstant.KEY_TRANSFER_AMOUNT);
        String transferRemark = data.getStringExtra(WalletConstant.KEY_TRANSFER_REMARK);
        // Only the transfer ID is required; a null or empty ID stops the send. A missing amount or
        // remark is still copied into the attachment as null.
        if (TextUtils.isEmpty(transferId)) return;
        TransferAttachment attachment = new TransferAttachment();
        attachment.setTransferId(transferId);
        attachment.setMoney(transferAmount);
        attachment.setRemark(transferRemark);
        CustomMessageConfig config = new CustomMessageConfig();
        // As with red packets, history is switched off for the transfer message through its
        // config.
        config.enableHistory = false;
        IMMessage message = MessageBuilder.createCustomMessage(
                getAccount(),
                getSessionType(),
                "发起了一笔转账",
                attachment,
                config
        );
        sendMessage(message);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The request code is not compared here, so any RESULT_OK reaching this action leads to
        // sendTransferMessage.
        if (resultCode == android.app.Activity.RESULT_OK) sendTransferMessage(data);
    }
}
