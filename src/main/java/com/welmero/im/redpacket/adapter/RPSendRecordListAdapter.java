/*
 * Binds each sent red packet into a row of the send-history list: circular avatar, type label,
 * send date, total amount with "元" and a claim counter derived from stock and total. The adapter
 * starts with a null data list.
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
import com.welmero.im.redpacket.model.RedPacketDetail;

public class RPSendRecordListAdapter extends BaseQuickAdapter<RedPacketDetail, BaseViewHolder> {

    public RPSendRecordListAdapter(RecyclerView recycleView) {
        super(recycleView, R.layout.adapter_rp_send_record_list, null);
    }

    @Override
    protected void convert(BaseViewHolder holder, RedPacketDetail item, int position, boolean isScrolling) {
        Glide.with(mContext)
                .load(item.getAvatarUrl())
                .apply(new RequestOptions()
                        .circleCrop()
                        .placeholder(R.drawable.nim_avatar_default)
                        .error(R.drawable.nim_avatar_default)
                )
                .into((ImageView) holder.getView(R.id.avatar_iv));

        // Same label rule as the receive list: exclusive status first, then RP_TYPE_PIN, then
        // ordinary.
        holder.setText(R.id.note_tv, 1==item.getExclusiveStatus()?"定向红包":RedPacketConstant.RP_TYPE_PIN.equals(item.getType())?"拼手气红包":"普通红包");
        holder.setText(R.id.time_tv, item.getSendDate());
        holder.setText(R.id.amount_tv, item.getAmount() + "元");
        // Stock counts the packets not yet claimed; zero shows "已领完", otherwise claimed/total.
        // Example: total 5, stock 2 gives "3/5个". The subtraction runs before the string
        // concatenation because evaluation goes left to right.
        if (0 == item.getStock()) {
            holder.setText(R.id.count_tv, "已领完");
        } else {
            holder.setText(R.id.count_tv, item.getTotal() - item.getStock() + "/" + item.getTotal() + "个");
        }
    }
}
