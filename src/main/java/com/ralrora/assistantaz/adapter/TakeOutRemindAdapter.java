/*
 * Binds one takeout reminder: the time text, a cycle label mapped from frequency, and a switch
 * that reflects status. The time area and the switch both report to one optional listener, passing
 * the item, its current position, the switch state and a type.
 */
package com.ralrora.assistantaz.adapter;

import android.content.Context;
import android.widget.CompoundButton;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrora.assistantaz.R;
import com.ralrora.assistantaz.bean.TakeOutTimeOnlineData;

/**
 * 外卖提醒行：提醒时间、周期和开关。点时间报类型 1（改时间），点开关报类型 0（开/关），isChecked 为开关当前状态
 */
public class TakeOutRemindAdapter extends BaseQuickAdapter<TakeOutTimeOnlineData, BaseViewHolder> {
    private OnItemClickListener mListener;

    public TakeOutRemindAdapter(Context context) {
        super(R.layout.adapter_takeout_remind);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final TakeOutTimeOnlineData item) {
        helper.setText(R.id.takeout_remind_time, item.getRemindtime());
        helper.setText(R.id.takeout_remind_cycle, cycleName(item.getFrequency()));
        final CompoundButton switchBtn = helper.getView(R.id.takeout_remind_switch);
        // Only status "1" turns the switch on; null or any other text leaves it off.
        switchBtn.setChecked("1".equals(item.getStatus()));
        helper.getView(R.id.takeout_remind_time_layout).setOnClickListener(v -> {
            if (mListener != null) {
                // Position is read at tap time, so it reflects any moves since the row was bound.
                mListener.onItemClick(item, helper.getLayoutPosition(), switchBtn.isChecked(), 1);
            }
        });
        // A CompoundButton toggles before its click listener runs, so isChecked here is the new
        // state after the tap.
        switchBtn.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onItemClick(item, helper.getLayoutPosition(), switchBtn.isChecked(), 0);
            }
        });
    }

    /** 周期：0 每天，1 周一至周五，2 周末（与时间弹窗一致） */
    private static String cycleName(String frequency) {
        // frequency must be non-null, because switching on a null String throws
        // NullPointerException.
        switch (frequency) {
            case "0":
                return "每天";
            case "2":
                return "周末";
            // Covers "1" and any unrecognised value.
            default:
                return "周一至周五";
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(TakeOutTimeOnlineData mData, int position, boolean isChecked, int reminderType);
    }
}
