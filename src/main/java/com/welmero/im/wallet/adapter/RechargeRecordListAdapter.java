/*
 * Binds each RechargeRecordInfo to a row showing the recharge time, the amount and a colored
 * status text.
 */
package com.welmero.im.wallet.adapter;

import android.graphics.Color;

import androidx.recyclerview.widget.RecyclerView;

import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseQuickAdapter;
import com.netease.nim.uikit.common.ui.recyclerview.holder.BaseViewHolder;
import com.welmero.im.R;
import com.welmero.im.wallet.model.RechargeRecordInfo;

import java.util.List;

public class RechargeRecordListAdapter extends BaseQuickAdapter<RechargeRecordInfo,BaseViewHolder> {

    public RechargeRecordListAdapter(RecyclerView recyclerView, List<RechargeRecordInfo> data) {
        super(recyclerView, R.layout.adapter_recharge_record_list_item, data);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, RechargeRecordInfo data, int position, boolean isScrolling) {
        viewHolder.setText(R.id.time_tv,data.getRechargeTime());//充值时间
        // The price is wrapped with a plus sign and 元, so a trade price of "50" renders as "+50元".
        viewHolder.setText(R.id.price_tv,"+" + data.getTradePrice() + "元");//交易金额

        // Pay status 1 colors the status green; every other status, including unknown values,
        // colors it red.
        viewHolder.setTextColor(R.id.status_tv,
                data.getPayStatus() == 1 ? Color.GREEN : Color.RED);//交易状态
        viewHolder.setText(R.id.status_tv,data.getStatusStr());//交易状态
    }
}
