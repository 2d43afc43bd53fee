/*
 * Fills one reward record row with type name, time and amount taken straight from
 * RedPacketRecordData.
 */
package com.ralrora.assistantaz.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrora.assistantaz.R;
import com.ralrora.assistantaz.bean.RedPacketRecordData;

/**
 * 奖励记录一行：类型、时间、金额
 */
public class RedPacketRecordAdapter extends BaseQuickAdapter<RedPacketRecordData, BaseViewHolder> {
    /**
     * The context argument is not kept.
     */
    public RedPacketRecordAdapter(Context context) {
        super(R.layout.adapter_redpacket_record);
    }

    @Override
    protected void convert(BaseViewHolder helper, RedPacketRecordData item) {
        helper.setText(R.id.adapter_rp_record_type, item.getType_name());
        helper.setText(R.id.adapter_rp_record_time, item.getCreate_time());
        // Always a plus sign and two decimals, so 0.3 becomes +0.30, formatted in the device's
        // default locale.
        helper.setText(R.id.adapter_rp_record_amount, String.format("+%.2f", item.getAmount()));
    }
}
