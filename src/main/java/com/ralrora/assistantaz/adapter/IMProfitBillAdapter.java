/*
 * Binds each IM wallet transaction record to one row, showing its trade type text, the other
 * party's name, its creation time and its amount as ProfitRecordVo supplies them.
 */
package com.ralrora.assistantaz.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrora.assistantaz.R;
import com.welmero.im.wallet.model.ProfitVo;

/**
 * IM 钱包流水：交易类型、对方、时间、金额
 */
public class IMProfitBillAdapter extends BaseQuickAdapter<ProfitVo.ProfitRecordVo, BaseViewHolder> {

    public IMProfitBillAdapter() {
        super(R.layout.adapter_im_profit_bill);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProfitVo.ProfitRecordVo item) {
        // setText returns the holder, so the four calls chain. No value is formatted here.
        helper.setText(R.id.bill_type_tv, item.getTradeTypeStr())
                .setText(R.id.bill_user_tv, item.getUserName())
                .setText(R.id.bill_time_tv, item.getCreateTime())
                .setText(R.id.bill_amount_tv, item.getAmount());
    }
}
