/*
 * Lists payment modes for recharging, choosing an icon and a radio or arrow image for each row
 * from its mode key and the currently chosen payType. Rows report clicks with their position and
 * key through the listener. The adapter never changes payType itself, so the caller must call
 * setPayType and refresh the list for the checked mark to move.
 */
package com.welmero.im.wallet.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseQuickAdapter;
import com.netease.nim.uikit.common.ui.recyclerview.holder.BaseViewHolder;
import com.welmero.im.R;
import com.welmero.im.wallet.model.PayModeVo;

import java.util.List;

public class RechargeTypeListAdapter extends BaseQuickAdapter<PayModeVo, BaseViewHolder> {
    public static final String PAY_MODE_ALIPAY = "zfb";
    public static final String PAY_MODE_WECHAT = "wx";
    public static final String PAY_MODE_ADD_BANK_CARD = "yhk";

    private OnItemClickListener listener;
    /**
     * Key of the selected mode, compared against each row's key; while it is null no row shows the
     * checked radio.
     */
    private String payType;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public RechargeTypeListAdapter(RecyclerView recyclerView, List<PayModeVo> list) {
        super(recyclerView, R.layout.adapter_recharge_type_list, list);
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, PayModeVo data, int position, boolean isScrolling) {
        viewHolder.setText(R.id.text, data.getPayModeName());
        //图标
        int radioRes = R.mipmap.ic_radio_default;
        int iconRes;
        // Alipay and WeChat get fixed logos. The add-card entry always shows a right arrow instead
        // of a radio, so it never appears selected. Any other key is drawn as a bank card and is
        // checked when its key equals payType.
        if (PAY_MODE_ALIPAY.equals(data.getPayModeKey())) {
            iconRes = R.mipmap.ic_alipay_logo;
            if (PAY_MODE_ALIPAY.equals(payType)) {
                radioRes = R.mipmap.ic_radio_checked_blue;
            }
        } else if (PAY_MODE_WECHAT.equals(data.getPayModeKey())) {
            iconRes = R.mipmap.ic_recharge_wechat;
            if (PAY_MODE_WECHAT.equals(payType)) {
                radioRes = R.mipmap.ic_radio_checked_blue;
            }
        } else if (PAY_MODE_ADD_BANK_CARD.equals(data.getPayModeKey())) {
            iconRes = R.mipmap.ic_add_card;
            radioRes = R.mipmap.ic_arrow_right_small;
        } else {
            iconRes = R.mipmap.ic_bank_card;
            if (payType != null && payType.equals(data.getPayModeKey())) {
                radioRes = R.mipmap.ic_radio_checked_blue;
            }
        }
        viewHolder.setImageResource(R.id.icon_iv, iconRes);
        viewHolder.setImageResource(R.id.radio_iv, radioRes);
        viewHolder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClick(position,data.getPayModeKey());
            }
        });
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public interface OnItemClickListener {
        void onClick(int pos,String key);
    }
}
