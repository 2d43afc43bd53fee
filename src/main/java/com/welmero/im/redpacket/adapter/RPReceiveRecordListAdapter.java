/*
 * Binds each grabbed red-packet record into a row of the receive-history list: a circular avatar
 * loaded by Glide, the grab time, the amount with a "元" suffix and a type label. The adapter is
 * built with a null data list and uses the adapter_rp_receive_record_list row layout.
 */
package com.welmero.im.redpacket.adapter;

import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseQuickAdapter;
import com.netease.nim.uikit.common.ui.recyclerview.holder.BaseViewHolder;
import com.welmero.im.R;
import com.welmero.im.redpacket.RedPacketConstant;
import com.welmero.im.redpacket.model.GrabDetail;

public class RPReceiveRecordListAdapter extends BaseQuickAdapter<GrabDetail, BaseViewHolder> {

    public RPReceiveRecordListAdapter(RecyclerView recycleView) {
        super(recycleView, R.layout.adapter_rp_receive_record_list, null);
    }

    @Override
    protected void convert(BaseViewHolder holder, GrabDetail item, int position, boolean isScrolling) {
        // The default avatar appears while the image loads and also replaces it when the load
        // fails.
        Glide.with(mContext)
                .load(item.getAvatarUrl())
                .apply(new RequestOptions()
                        .circleCrop()
                        .placeholder(R.drawable.nim_avatar_default)
                        .error(R.drawable.nim_avatar_default)
                )
                .into((ImageView) holder.getView(R.id.avatar_iv));

        holder.setText(R.id.time_tv, item.getGrabTime());
        holder.setText(R.id.grab_amount_tv, item.getAmount() + "元");
        // Exclusive status 1 takes priority and shows "directed". Otherwise RP_TYPE_PIN shows
        // "luck-based", and anything else shows "ordinary".
        holder.setText(R.id.type_tv,1==item.getExclusiveStatus()?"定向红包":RedPacketConstant.RP_TYPE_PIN.equals(item.getType())?"拼手气红包":"普通红包");
    }
}
