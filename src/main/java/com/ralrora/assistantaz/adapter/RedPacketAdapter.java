/*
 * Shows each Banner as one ad cell holding only its advertisementpic, loaded with corner radius 6
 * through Utils.displayImageRounded; the stored context serves that load.
 */
package com.ralrora.assistantaz.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralrora.assistantaz.R;
import com.ralrora.assistantaz.bean.Banner;
import com.ralrora.assistantaz.utils.Utils;

/**
 * 红包页的广告格子：一张圆角图
 */
public class RedPacketAdapter extends BaseQuickAdapter<Banner, BaseViewHolder> {
    private final Context context;

    public RedPacketAdapter(Context context) {
        super(R.layout.adapter_redpacket);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, Banner item) {
        // No click handling is bound here.
        Utils.displayImageRounded(context, item.getAdvertisementpic(), helper.getView(R.id.adapter_redpacket_img), 6);
    }
}
