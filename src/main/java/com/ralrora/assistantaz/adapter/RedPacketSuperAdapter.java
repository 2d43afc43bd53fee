/*
 * Binds one hourly round: hour label and amount as text, then maps status to a state string and
 * picks the background. Status 2 is the only value that gets the open background.
 */
package com.ralrora.assistantaz.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrora.assistantaz.R;
import com.ralrora.assistantaz.bean.RedPacketSuperData;

/**
 * 整点红包的一轮：时刻、金额与状态（1 未开始，2 可领取，3 已领取，4 已结束）
 */
public class RedPacketSuperAdapter extends BaseQuickAdapter<RedPacketSuperData.Slot, BaseViewHolder> {
    public RedPacketSuperAdapter(Context context) {
        super(R.layout.adapter_redpacket_super);
    }

    @Override
    protected void convert(BaseViewHolder helper, RedPacketSuperData.Slot item) {
        helper.setText(R.id.adapter_rp_super_hour, item.getHourShow());
        helper.setText(R.id.adapter_rp_super_amount, "¥" + item.getAmount());
        int state;
        // Any status other than 2, 3 or 4, including 1, falls through to the not-started text.
        switch (item.getStatus()) {
            case 2:
                state = R.string.rp_state_can_get;
                break;
            case 3:
                state = R.string.rp_state_got;
                break;
            case 4:
                state = R.string.rp_state_over;
                break;
            default:
                state = R.string.rp_state_not_start;
        }
        // state holds a string resource id, so this overload resolves the id to its text.
        helper.setText(R.id.adapter_rp_super_state, state);
        helper.setBackgroundRes(R.id.adapter_rp_super_layout, item.getStatus() == 2 ? R.drawable.rp_slot_open_bg : R.drawable.rp_slot_bg);
    }
}
