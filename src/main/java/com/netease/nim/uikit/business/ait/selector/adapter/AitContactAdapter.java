/*
 * RecyclerView adapter for the @ picker with two row types. The constructor maps each
 * AitContactItem type to a layout and a holder class. getViewType returns the item's own type so
 * the base class picks the holder, and convert lets the base class bind before attaching a click
 * that reports the item to the listener.
 */
package com.netease.nim.uikit.business.ait.selector.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.business.ait.selector.holder.AitTeamMemberViewHolder;
import com.netease.nim.uikit.business.ait.selector.holder.AllMemberViewHolder;
import com.netease.nim.uikit.business.ait.selector.model.AitContactItem;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.common.ui.recyclerview.holder.BaseViewHolder;

import java.util.List;

/**
 * @ 选择列表：“所有人”一行（AllMemberViewHolder）与群成员行
 */
public class AitContactAdapter extends BaseMultiItemFetchLoadAdapter<AitContactItem, BaseViewHolder> {
    public interface OnItemClickListener {
        void onItemClick(AitContactItem item);
    }

    /**
     * Receives every row tap; the selector activity passes its onSelected method.
     */
    private final OnItemClickListener listener;

    public AitContactAdapter(RecyclerView recyclerView, List<AitContactItem> data, OnItemClickListener listener) {
        super(recyclerView, data);
        this.listener = listener;
        addItemType(AitContactItem.TYPE_ALL, R.layout.nim_ait_contact_label_item, AllMemberViewHolder.class);
        addItemType(AitContactItem.TYPE_TEAM_MEMBER, R.layout.nim_ait_contact_team_member_item, AitTeamMemberViewHolder.class);
    }

    @Override
    protected int getViewType(AitContactItem item) {
        return item.getViewType();
    }

    @Override
    protected void convert(BaseViewHolder holder, AitContactItem item, int position, boolean isScrolling) {
        super.convert(holder, item, position, isScrolling);
        // The listener is set again on every bind because holders are recycled, so a reused row
        // reports its current item, not the one it showed before.
        holder.itemView.setOnClickListener(v -> listener.onItemClick(item));
    }
}
