/*
 * Binds a list of payment modes into RecyclerView rows, each showing the mode's name, a logo and a
 * right-hand indicator image. The indicator is a checked radio when the row's key equals the
 * selected payType, an arrow for the add-bank-card row, and otherwise an unchecked radio. Row
 * clicks pass the position and key to the registered listener, while the selection itself changes
 * only through setPayType.
 */
package com.ralrora.assistantaz.im.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseQuickAdapter;
import com.netease.nim.uikit.common.ui.recyclerview.holder.BaseViewHolder;
import com.welmero.im.wallet.adapter.RechargeTypeListAdapter;
import com.welmero.im.wallet.model.PayModeVo;
import com.ralrora.assistantaz.R;
import com.ralrora.assistantaz.utils.BankCardUtils;

import java.util.List;

public class PayModeListAdapter extends BaseQuickAdapter<PayModeVo, BaseViewHolder> {

    /**
     * Typed with RechargeTypeListAdapter's listener interface; while null, row clicks do nothing.
     */
    private RechargeTypeListAdapter.OnItemClickListener listener;

    public void setOnItemClickListener(RechargeTypeListAdapter.OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Key of the selected mode; while null, every radio is shown unchecked.
     */
    private String payType;

    public static final String PAY_MODE_WECHAT = "wx";
    public static final String PAY_MODE_ALIPAY = "zfb";
    public static final String PAY_MODE_ADD_BANK_CARD = "yhk";

    public PayModeListAdapter(RecyclerView recyclerView, List<PayModeVo> data) {
        super(recyclerView, R.layout.adapter_recharge_type_list, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, PayModeVo item, int position, boolean isScrolling) {

        holder.setText(R.id.text, item.getPayModeName());

        int resId;
        int iconResId;

        if (PAY_MODE_ALIPAY.equals(item.getPayModeKey())) {
            iconResId = R.mipmap.ic_alipay_logo;
            resId = PAY_MODE_ALIPAY.equals(payType) ? R.mipmap.ic_radio_checked_blue : R.mipmap.ic_radio_default;
        } else if (PAY_MODE_WECHAT.equals(item.getPayModeKey())) {
            iconResId = R.mipmap.ic_recharge_wechat;
            resId = PAY_MODE_WECHAT.equals(payType) ? R.mipmap.ic_radio_checked_blue : R.mipmap.ic_radio_default;
        } else if (PAY_MODE_ADD_BANK_CARD.equals(item.getPayModeKey())) {
            iconResId = R.mipmap.ic_add_card;
            // The add-card row shows an arrow instead of a radio, so it never appears selected.
            resId = R.mipmap.ic_arrow_right_small;
        } else {
            // Any other key is treated as a bank card, with its logo taken from the bank code;
            // setting payType to that card's key checks this row.
            iconResId = BankCardUtils.getBankCardLogoByCode(item.getBankCode());
            resId = payType != null && payType.equals(item.getPayModeKey()) ? R.mipmap.ic_radio_checked_blue : R.mipmap.ic_radio_default;
        }
        holder.setImageResource(R.id.icon_iv, iconResId);
        holder.setImageResource(R.id.radio_iv, resId);

        // The position captured at bind time is sent along with the key, including the add-card
        // key.
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClick(position, item.getPayModeKey());
            }
        });

    }

    public interface OnItemClickListener {
        void onClick(int position, String key);
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }
}
