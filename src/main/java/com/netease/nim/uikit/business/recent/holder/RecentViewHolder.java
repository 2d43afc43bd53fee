/*
 * Binds one recent-session row. convert looks up the row's views and loads the avatar as a team
 * icon for team sessions and as a buddy avatar otherwise. It then fills in the name, online state,
 * digest, time and unread badge. Subclasses supply the digest through getContent and can override
 * the name and badge hooks. The row click goes to the callback kept on RecentContactAdapter.
 */
package com.netease.nim.uikit.business.recent.holder;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.main.OnlineStateContentProvider;
import com.netease.nim.uikit.business.recent.RecentContactsCallback;
import com.netease.nim.uikit.business.recent.adapter.RecentContactAdapter;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseQuickAdapter;
import com.netease.nim.uikit.common.ui.recyclerview.holder.BaseViewHolder;
import com.netease.nim.uikit.common.ui.recyclerview.holder.RecyclerViewHolder;
import com.netease.nim.uikit.common.util.sys.TimeUtil;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.RecentContact;

/**
 * 最近会话的一行：头像、名字、摘要、时间、未读数；会话号或类型为空（置顶通知）时只显示有的部分
 */
public abstract class RecentViewHolder extends RecyclerViewHolder<BaseQuickAdapter, BaseViewHolder, RecentContact> {
    protected HeadImageView imgHead;
    protected TextView tvNickname;
    protected TextView tvMessage;
    protected TextView tvDatetime;
    protected TextView tvUnread;
    protected TextView tvOnlineState;

    public RecentViewHolder(BaseQuickAdapter adapter) {
        super(adapter);
    }

    /** 摘要文字 */
    protected abstract String getContent(RecentContact recent);

    @Override
    public void convert(BaseViewHolder holder, RecentContact data, int position, boolean isScrolling) {
        // Views are looked up on every bind and the fields overwritten, so they always refer to
        // the row being bound.
        imgHead = holder.getView(R.id.img_head);
        tvNickname = holder.getView(R.id.tv_nickname);
        tvMessage = holder.getView(R.id.tv_message);
        tvDatetime = holder.getView(R.id.tv_date_time);
        tvUnread = holder.getView(R.id.unread_number_tip);
        tvOnlineState = holder.getView(R.id.tv_online_state);

        String contactId = data.getContactId();
        SessionTypeEnum type = data.getSessionType();
        if (type == SessionTypeEnum.Team) {
            imgHead.loadTeamIconByTeam(NimUIKit.getTeamProvider().getTeamById(contactId));
        } else {
            imgHead.loadBuddyAvatar(contactId);
        }
        // A row with no contact id gets an empty name.
        updateNickLabel(contactId == null ? "" : UserInfoHelper.getUserTitleName(contactId, type));
        OnlineStateContentProvider provider = NimUIKit.getOnlineStateContentProvider();
        // Only P2P rows show online state, and only when a provider is set; empty text hides the
        // view.
        String online = type == SessionTypeEnum.P2P && provider != null ? provider.getSimpleDisplay(contactId) : null;
        tvOnlineState.setVisibility(TextUtils.isEmpty(online) ? View.GONE : View.VISIBLE);
        tvOnlineState.setText(online);
        tvMessage.setVisibility(View.VISIBLE);
        tvMessage.setText(getContent(data));
        tvDatetime.setVisibility(View.VISIBLE);
        // A time of 0 shows no time.
        tvDatetime.setText(data.getTime() == 0 ? "" : TimeUtil.getTimeShowString(data.getTime(), true));
        int unread = data.getUnreadCount();
        tvUnread.setVisibility(unread > 0 ? View.VISIBLE : View.GONE);
        tvUnread.setText(unreadCountShowRule(unread));

        // The callback is read when the row is clicked, not when it is bound.
        holder.itemView.setOnClickListener(v -> {
            RecentContactsCallback callback = getCallback();
            if (callback != null) {
                callback.onItemClick(data);
            }
        });
    }

    protected RecentContactsCallback getCallback() {
        // Works only while the holder's adapter is a RecentContactAdapter.
        return ((RecentContactAdapter) getAdapter()).getCallback();
    }

    protected void updateNickLabel(String nick) {
        tvNickname.setText(nick);
    }

    protected String unreadCountShowRule(int unread) {
        // 5 shows "5" and 150 shows "99+"; convert hides the badge at 0.
        return unread > 99 ? "99+" : String.valueOf(unread);
    }
}
