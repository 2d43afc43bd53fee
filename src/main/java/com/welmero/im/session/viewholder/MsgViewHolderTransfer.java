/*
 * Shows a transfer message as an amount card on the sender's or the receiver's side, and opens the
 * wallet's transfer detail on tap. bindContentView sets the visibility of both cards on every
 * bind, so exactly one side shows. onItemClick reads the same attachment to get the transfer id.
 */
package com.welmero.im.session.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.welmero.im.R;
import com.welmero.im.session.extension.TransferAttachment;
import com.welmero.im.wallet.WalletTool;

public class MsgViewHolderTransfer extends MsgViewHolderBase {
    private TextView sendContentText;
    private TextView sendTitleText;
    private RelativeLayout sendView;
    private TextView revContentText;
    private TextView revTitleText;
    private RelativeLayout revView;

    public MsgViewHolderTransfer(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public int getContentResId() {
        return R.layout.msg_item_transfer;
    }

    @Override
    public void inflateContentView() {
        sendContentText = (TextView) findViewById(R.id.tv_bri_mess_send);
        sendTitleText = (TextView) findViewById(R.id.tv_bri_name_send);
        sendView = (RelativeLayout) findViewById(R.id.bri_send);
        revContentText = (TextView) findViewById(R.id.tv_bri_mess_rev);
        revTitleText = (TextView) findViewById(R.id.tv_bri_name_rev);
        revView = (RelativeLayout) findViewById(R.id.bri_rev);
    }

    @Override
    public void bindContentView() {
        TransferAttachment attachment = (TransferAttachment) message.getAttachment();
        String remark = attachment.getRemark(); // 转账备注【如果为空，则显示默认标语】
        if (!isReceivedMessage()) { // 发送给接收人
            sendView.setVisibility(View.VISIBLE);
            revView.setVisibility(View.GONE);
            // The amount is shown as returned plus 元; a money value of 88.8 renders as 88.8元, with
            // no formatting or rounding here.
            sendContentText.setText(attachment.getMoney() + "元");
            // Each side falls back to its own default line when the remark is empty, so sender and
            // receiver see different wording for the same transfer.
            sendTitleText.setText(TextUtils.isEmpty(remark) ? "你发起了一笔转账" : remark);
        } else {
            sendView.setVisibility(View.GONE);
            revView.setVisibility(View.VISIBLE);
            revContentText.setText(attachment.getMoney() + "元");
            revTitleText.setText(TextUtils.isEmpty(remark) ? "你收到了一笔转账" : remark);
        }
    }

    /**
     * Transparent backgrounds leave the visual frame to the transfer card layout.
     */
    @Override
    protected int leftBackground() {
        return R.color.transparent;
    }

    @Override
    protected int rightBackground() {
        return R.color.transparent;
    }

    /**
     * 点击转账消息时，按转账单ID(Transfer ID)显示转账详情
     */
    @Override
    public void onItemClick() {
        // The transfer id is the only value passed to WalletTool; the amount and remark are not
        // passed.
        TransferAttachment attachment = (TransferAttachment) message.getAttachment();
        WalletTool.showTransferDetail(context, attachment.getTransferId());
    }
}
