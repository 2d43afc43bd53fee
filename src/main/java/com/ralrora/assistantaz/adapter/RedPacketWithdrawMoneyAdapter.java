/*
 * Shows each withdrawal amount as a grid cell and swaps the background for the cell whose check
 * equals 1.
 */
package com.ralrora.assistantaz.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrora.assistantaz.R;
import com.ralrora.assistantaz.bean.WithdrawMoneyData;

/**
 * 提现金额格子，选中的高亮
 */
public class RedPacketWithdrawMoneyAdapter extends BaseQuickAdapter<WithdrawMoneyData, BaseViewHolder> {
    public RedPacketWithdrawMoneyAdapter(Context context) {
        super(R.layout.adapter_withdraw_money);
    }

    @Override
    protected void convert(BaseViewHolder helper, WithdrawMoneyData item) {
        float money = item.getMoney();
        // Whole amounts drop the decimal part: 10.0 shows as 10元, while 0.5 shows as 0.5元.
        helper.setText(R.id.adapter_withdraw_money, (money == (int) money ? String.valueOf((int) money) : String.valueOf(money)) + "元");
        // Only check == 1 gets the highlight; any other value uses the plain background.
        helper.setBackgroundRes(R.id.adapter_withdraw_money, item.getCheck() == 1 ? R.drawable.rp_money_check_bg : R.drawable.rp_money_bg);
    }
}
