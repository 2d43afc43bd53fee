/*
 * Fills one order row from OrderInfo: a rounded image through Utils.displayImageRounded, then
 * order number, state, name, time, payment and commission, each with a fixed Chinese label put in
 * front of the value.
 */
package com.ralrora.assistantaz.adapter;

import android.app.Activity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrora.assistantaz.R;
import com.ralrora.assistantaz.bean.OrderInfo;
import com.ralrora.assistantaz.utils.Utils;

/**
 * 我的订单、团队订单的一行：订单号、状态、商品、下单时间、付款金额、预估收益
 */
public class OrderListAdapter extends BaseQuickAdapter<OrderInfo, BaseViewHolder> {
    /**
     * Stored only for the image load in convert.
     */
    private final Activity context;

    public OrderListAdapter(Activity context) {
        super(R.layout.adapter_order);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderInfo item) {
        Utils.displayImageRounded(context, item.getImageUrl(), helper.getView(R.id.adapter_order_image), 5);
        helper.setText(R.id.adapter_order_number, "订单号：" + item.getOrderid());
        // State text is shown exactly as received; no mapping to labels is applied here.
        helper.setText(R.id.adapter_order_state, item.getState());
        helper.setText(R.id.adapter_order_title, item.getName());
        helper.setText(R.id.adapter_order_time, "下单时间：" + item.getCreatetime());
        // Label and value are joined by plain string concatenation, so a payment whose text is
        // 12.50 shows as 付款金额 ¥12.50.
        helper.setText(R.id.adapter_order_payment, "付款金额 ¥" + item.getPayment());
        helper.setText(R.id.adapter_order_commission, "预估收益 ¥" + item.getCommission());
    }
}
