/*
 * Binds system notices to list rows: for each SystemNoticeInfo, Glide loads the main image into
 * the cover view, and the title and short title fill the two text views.
 */
package com.welmero.im.notice.adapter;

import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseQuickAdapter;
import com.netease.nim.uikit.common.ui.recyclerview.holder.BaseViewHolder;
import com.welmero.im.R;
import com.welmero.im.notice.model.SystemNoticeInfo;

import java.util.List;

public class SystemNoticeListAdapter extends BaseQuickAdapter<SystemNoticeInfo, BaseViewHolder> {

    public SystemNoticeListAdapter(RecyclerView recyclerView, List<SystemNoticeInfo> data) {
        super(recyclerView, R.layout.adapter_system_notice_list_item, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, SystemNoticeInfo item, int position, boolean isScrolling) {
        // Glide loads the image asynchronously and replaces any earlier request on the same
        // ImageView, so a recycled row does not end up showing the previous item's cover.
        Glide.with(mContext).load(item.getMainImg()).into((ImageView) holder.getView(R.id.iv_item_cover));
        holder.setText(R.id.tv_item_title, item.getTitle());
        holder.setText(R.id.tv_item_sub_title, item.getShortTitle());
    }
}
