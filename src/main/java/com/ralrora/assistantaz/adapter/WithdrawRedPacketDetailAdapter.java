/*
 * Fills one withdrawal record row with amount, time and status name from WithdrawalsListRedPacket;
 * the status text is shown as received.
 */
package com.ralrora.assistantaz.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrora.assistantaz.R;
import com.ralrora.assistantaz.bean.WithdrawalsListRedPacket;

/**
 * 红包提现记录一行：金额、时间、状态
 */
public class WithdrawRedPacketDetailAdapter extends BaseQuickAdapter<WithdrawalsListRedPacket, BaseViewHolder> {
    public WithdrawRedPacketDetailAdapter(Context context) {
        super(R.layout.adapter_withdraw_redpacket);
    }

    @Override
    protected void convert(BaseViewHolder helper, WithdrawalsListRedPacket item) {
        // A minus sign is put in front of the amount text, so 10.00 shows as -10.00.
        helper.setText(R.id.adapter_withdraw_rp_amount, "-" + item.getAmount());
        helper.setText(R.id.adapter_withdraw_rp_time, item.getWithdrawalsTime());
        helper.setText(R.id.adapter_withdraw_rp_status, item.getStatusName());
    }
}
