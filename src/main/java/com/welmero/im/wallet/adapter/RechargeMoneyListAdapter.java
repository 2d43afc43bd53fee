/*
 * Shows a fixed list of recharge amounts and tracks at most one selected entry by its index. A tap
 * on an unselected item, or a call to onMoneyChange with a typed amount, updates selectIndex and
 * redraws all rows, so each row's checked state and check mark are recomputed from that one field.
 * Only taps notify the listener; onMoneyChange changes the selection silently.
 */
package com.welmero.im.wallet.adapter;

import android.widget.CheckedTextView;

import androidx.recyclerview.widget.RecyclerView;

import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseQuickAdapter;
import com.netease.nim.uikit.common.ui.recyclerview.holder.BaseViewHolder;
import com.welmero.im.R;

import java.util.Arrays;

public class RechargeMoneyListAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public static final String[] MONEY_LIST_DATA = new String[]{"100", "500", "1000", "5000","10000","50000"};
    /**
     * -1 means no amount is selected, since it matches no row position.
     */
    private int selectIndex = -1;
    private OnItemSelectedListener onItemSelectedListener;

    public RechargeMoneyListAdapter(RecyclerView recyclerView) {
        super(recyclerView, R.layout.adapter_money_list_item, Arrays.asList(MONEY_LIST_DATA));
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, String money, int position, boolean isScrolling) {
        CheckedTextView moneyTf = viewHolder.getView(R.id.money_ctv);
        moneyTf.setText(money + "元");
        moneyTf.setChecked(selectIndex == position);

        viewHolder.setVisible(R.id.check_flag_iv,selectIndex == position);

        moneyTf.setOnClickListener(v -> {
            // Tapping the already selected item does nothing, so the listener fires only when the
            // selection actually changes.
            if (selectIndex != position) {
                selectIndex = position;
                notifyDataSetChanged();
                if (onItemSelectedListener != null) {
                    onItemSelectedListener.onSelected(position, MONEY_LIST_DATA[position]);
                }
            }
        });
    }

    public void setOnItemSelectedListener(OnItemSelectedListener onItemSelectedListener) {
        this.onItemSelectedListener = onItemSelectedListener;
    }

    public void onMoneyChange(String money) {
        int index = -1;
        // Compares numerically, so "100.0" or "0100" selects "100"; an amount matching no preset
        // clears the selection to -1. Non-numeric text makes parseDouble throw, and null throws as
        // well.
        double moneyDouble = Double.parseDouble(money);
        for (int i = 0; i < MONEY_LIST_DATA.length; i++) {
            if (Double.parseDouble(MONEY_LIST_DATA[i]) == moneyDouble) {
                index = i;
                break;
            }
        }
        selectIndex = index;
        notifyDataSetChanged();
    }

    public interface OnItemSelectedListener {
        void onSelected(int position, String money);
    }
}
