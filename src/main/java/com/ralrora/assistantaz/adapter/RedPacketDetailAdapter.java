/*
 * Binds one claimant row: Glide loads the avatar URL cropped to a circle, then name, time and
 * amount are set as text.
 */
package com.ralrora.assistantaz.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrora.assistantaz.R;
import com.ralrora.assistantaz.bean.RedPacketdetailHourData;

/**
 * 一轮整点红包的领取人：头像、昵称、时间、金额
 */
public class RedPacketDetailAdapter extends BaseQuickAdapter<RedPacketdetailHourData, BaseViewHolder> {
    private final Context context;

    public RedPacketDetailAdapter(Context context) {
        super(R.layout.adapter_redpacket_detail);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, RedPacketdetailHourData item) {
        // The same placeholder covers both loading and a failed image load; Glide.with(context)
        // ties the request to that context's lifecycle.
        Glide.with(context).load(item.getUserpicurl()).apply(new RequestOptions().circleCrop()
                .placeholder(R.drawable.image_placeholder).error(R.drawable.image_placeholder))
                .into((ImageView) helper.getView(R.id.adapter_rp_detail_avatar));
        helper.setText(R.id.adapter_rp_detail_name, item.getUsername());
        helper.setText(R.id.adapter_rp_detail_time, item.getCreate_time());
        // Two decimals with a 元 suffix, so 1.5 becomes 1.50元; String.format without a Locale uses
        // the device default, which may print a comma as the separator.
        helper.setText(R.id.adapter_rp_detail_amount, String.format("%.2f元", item.getAmount()));
    }
}
