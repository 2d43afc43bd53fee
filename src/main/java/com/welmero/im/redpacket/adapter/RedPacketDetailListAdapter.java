/*
 * Binds the grab entries on one red packet's detail page: circular avatar, nickname, grab time,
 * amount with "元" and the tv_top_one marker. The row belonging to the logged-in account
 * (NimUIKit.getAccount) is drawn in gold tones and every other row in grey tones.
 */
package com.welmero.im.redpacket.adapter;

import android.graphics.Color;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseQuickAdapter;
import com.netease.nim.uikit.common.ui.recyclerview.holder.BaseViewHolder;
import com.welmero.im.R;
import com.welmero.im.redpacket.model.GrabDetail;

public class RedPacketDetailListAdapter extends BaseQuickAdapter<GrabDetail, BaseViewHolder> {

    private String rpType;

    public RedPacketDetailListAdapter(RecyclerView recycleView) {
        super(recycleView, R.layout.adapter_red_packet_detail_list, null);
    }

    public void setRpType(String rpType) {
        this.rpType = rpType;
    }

    @Override
    protected void convert(BaseViewHolder holder, GrabDetail item, int position, boolean isScrolling) {
        Glide.with(mContext)
                .load(item.getAvatarUrl())
                .apply(new RequestOptions()
                        .circleCrop()
                        .placeholder(R.drawable.nim_avatar_default)
                        .error(R.drawable.nim_avatar_default)
                )
                .into((ImageView) holder.getView(R.id.avatar_iv));

        holder.setText(R.id.user_name_tv, item.getNickName());
        holder.setText(R.id.time_tv, item.getGrabTime());
        holder.setText(R.id.grab_amount_tv, item.getAmount() + "元");
        // tv_top_one is visible only for entries whose luck status is 1.
        holder.setVisible(R.id.tv_top_one, 1 == item.getLuckStatus());

        // Both branches set all three colors because rows are recycled; without the else branch, a
        // row that once showed the current user would keep its gold colors for another user.
        if (NimUIKit.getAccount().equals(item.getAccId())) {
            holder.setTextColor(R.id.user_name_tv, Color.parseColor("#E3A603"));
            holder.setTextColor(R.id.grab_amount_tv, Color.parseColor("#E3A603"));
            holder.setTextColor(R.id.time_tv, Color.parseColor("#CC9D36"));
        } else {
            holder.setTextColor(R.id.user_name_tv, Color.parseColor("#2E2E2E"));
            holder.setTextColor(R.id.grab_amount_tv, Color.parseColor("#2E2E2E"));
            holder.setTextColor(R.id.time_tv, Color.parseColor("#999999"));
        }
    }
}
