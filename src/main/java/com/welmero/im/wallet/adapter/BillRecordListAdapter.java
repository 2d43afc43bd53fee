/*
 * Binds each BillInfo in a RecyclerView list to a row layout showing an avatar loaded by Glide, a
 * title and the amount text. The base adapter calls convert once per bound row, so every display
 * decision for a row is made there.
 */
package com.welmero.im.wallet.adapter;

import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseQuickAdapter;
import com.netease.nim.uikit.common.ui.recyclerview.holder.BaseViewHolder;
import com.welmero.im.R;
import com.welmero.im.wallet.model.BillInfo;

import java.util.List;

public class BillRecordListAdapter extends BaseQuickAdapter<BillInfo,BaseViewHolder> {

    public BillRecordListAdapter(RecyclerView recyclerView, List<BillInfo> data) {
        super(recyclerView, R.layout.adapter_bill_record_list_item, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, BillInfo data, int position, boolean isScrolling) {
        // A missing or failing avatar URL falls back to the default avatar drawable, both while
        // loading and on error.
        Glide.with(mContext)
                .load(data.getAvatarUrl())
                .placeholder(R.drawable.nim_avatar_default)
                .error(R.drawable.nim_avatar_default)
                .into((ImageView) baseViewHolder.getView(R.id.item_avatar_iv));//用户头像

        // Bill type 1 shows the trade type string as the title; every other type shows the user
        // name instead.
        if (data.getBillType() == 1){
            baseViewHolder.setText(R.id.item_title_tv, data.getTradeTypeStr());//充值订单标题
        }else {
            baseViewHolder.setText(R.id.item_title_tv, data.getUserName());//用户名字
        }

        baseViewHolder.setText(R.id.item_amount_tv,data.getAmount());//交易金额
    }
}
