/*
 * Shows the IM earnings time filters. The entry whose key equals the selected dateType is drawn in
 * red on the checked background, and every other entry is grey on the plain background.
 */
package com.ralrora.assistantaz.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrora.assistantaz.R;
import com.welmero.im.wallet.model.IMInitProfit;

/**
 * IM 收益的时间筛选：选中的时间类型高亮
 */
public class IMTimeItemAdapter extends BaseQuickAdapter<IMInitProfit.KeyValue, BaseViewHolder> {
    /**
     * Starts at 0 until setDateType is called. setDateType does not refresh the list, so the
     * caller must notify the adapter afterwards.
     */
    private int dateType;

    public IMTimeItemAdapter() {
        super(R.layout.adapter_im_time_item);
    }

    public void setDateType(int dateType) {
        this.dateType = dateType;
    }

    @Override
    protected void convert(BaseViewHolder helper, IMInitProfit.KeyValue item) {
        // Exactly the entries whose key equals dateType are highlighted. If no key matches, none
        // is.
        boolean selected = item.getKey() == dateType;
        helper.setText(R.id.time_item_tv, item.getValue())
                .setTextColor(R.id.time_item_tv, selected ? 0xFFFC2628 : 0xFF333333)
                .setBackgroundRes(R.id.time_item_tv, selected ? R.drawable.im_time_item_checked_bg : R.drawable.im_time_item_bg);
    }
}
