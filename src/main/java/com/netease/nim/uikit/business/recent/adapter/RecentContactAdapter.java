/*
 * Adapts the fragment's recent-contact list into rows of two view types that share one layout.
 * Notice rows bind through CustomNoticeRecentViewHolder and all others through
 * CommonRecentViewHolder. The adapter also holds the callback that the holders read when they
 * build digests and handle clicks.
 */
package com.netease.nim.uikit.business.recent.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.business.recent.RecentContactsCallback;
import com.netease.nim.uikit.business.recent.holder.CommonRecentViewHolder;
import com.netease.nim.uikit.business.recent.holder.CustomNoticeRecentViewHolder;
import com.netease.nim.uikit.business.recent.model.RecentNotice;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.common.ui.recyclerview.holder.BaseViewHolder;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.List;

/**
 * 最近会话列表：会话行与置顶的通知行
 */
public class RecentContactAdapter extends BaseMultiItemFetchLoadAdapter<RecentContact, BaseViewHolder> {
    private static final int VIEW_TYPE_COMMON = 1;
    private static final int VIEW_TYPE_NOTICE = 2;
    private RecentContactsCallback callback;

    public RecentContactAdapter(RecyclerView recyclerView, List<RecentContact> data) {
        super(recyclerView, data);
        addItemType(VIEW_TYPE_COMMON, R.layout.nim_recent_contact_list_item, CommonRecentViewHolder.class);
        addItemType(VIEW_TYPE_NOTICE, R.layout.nim_recent_contact_list_item, CustomNoticeRecentViewHolder.class);
    }

    @Override
    protected int getViewType(RecentContact item) {
        // Any RecentNotice, whatever its notice type, gets the notice holder.
        return item instanceof RecentNotice ? VIEW_TYPE_NOTICE : VIEW_TYPE_COMMON;
    }

    public RecentContactsCallback getCallback() {
        return callback;
    }

    /**
     * Holders read the callback when they bind and when a row is clicked, so a callback set later
     * applies to later binds and clicks.
     */
    public void setCallback(RecentContactsCallback callback) {
        this.callback = callback;
    }
}
