/*
 * Renders a RecentNotice entry in the recent-contacts list. The base holder binds the row first.
 * This holder then hides the time and message fields, shows the notice title as the nick label,
 * picks an icon by notice type and shows an unread badge.
 */
package com.netease.nim.uikit.business.recent.holder;

import android.view.View;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.business.recent.model.RecentNotice;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseQuickAdapter;
import com.netease.nim.uikit.common.ui.recyclerview.holder.BaseViewHolder;
import com.netease.nimlib.sdk.msg.model.RecentContact;

public class CustomNoticeRecentViewHolder extends RecentViewHolder {

    public CustomNoticeRecentViewHolder(BaseQuickAdapter adapter) {
        super(adapter);
    }

    @Override
    public void convert(BaseViewHolder holder, RecentContact data, int position, boolean isScrolling) {
        super.convert(holder, data, position, isScrolling);

        // The cast assumes that only RecentNotice items are routed to this holder; any other
        // RecentContact throws ClassCastException.
        RecentNotice item = (RecentNotice)data;

        tvDatetime.setVisibility(View.GONE);
        tvMessage.setVisibility(View.GONE);
        updateNickLabel(item.getTitle());
        // Type 0 gets the system-notice icon, and every other type value gets the trade-notice
        // icon.
        imgHead.setImageResource(item.getType() == 0 ? R.mipmap.ic_notice_system : R.mipmap.ic_notice_trade);

        int unreadCount = item.getUnreadCount();
        // The badge is hidden when the count is zero or below, but its text is still set from
        // unreadCountShowRule.
        tvUnread.setVisibility(unreadCount > 0 ? View.VISIBLE : View.GONE);
        tvUnread.setText(unreadCountShowRule(unreadCount));
    }

    @Override
    protected String getContent(RecentContact recent) {
        return "";
    }
}
