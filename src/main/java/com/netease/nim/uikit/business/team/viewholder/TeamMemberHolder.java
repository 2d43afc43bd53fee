/*
 * One cell of the member grid. It binds an item's avatar and display name and forwards taps on the
 * whole cell to the adapter's event listener. TAdapter creates it through its no-arg constructor
 * and calls inflate once after inflating the layout. It then calls refresh on every bind,
 * including when a cell is recycled.
 */
package com.netease.nim.uikit.business.team.viewholder;

import android.widget.TextView;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.business.team.adapter.TeamMemberAdapter;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nim.uikit.common.adapter.TViewHolder;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;

/**
 * 群成员宫格中的一格：头像与名字，点头像回调
 */
public class TeamMemberHolder extends TViewHolder {
    public interface TeamMemberHolderEventListener {
        void onHeadImageViewClick(String account);
    }

    /**
     * Assigned in inflate, which always runs before the first refresh.
     */
    private HeadImageView headImageView;
    private TextView nameTextView;

    @Override
    protected int getResId() {
        return R.layout.nim_team_member_item;
    }

    @Override
    protected void inflate() {
        headImageView = findView(R.id.imageViewHeader);
        nameTextView = findView(R.id.textViewName);
    }

    @Override
    protected void refresh(Object item) {
        // Assumes the adapter holds TeamMemberItem objects; ADD-tagged items are bound the same
        // way, from their account.
        TeamMemberAdapter.TeamMemberItem member = (TeamMemberAdapter.TeamMemberItem) item;
        headImageView.loadBuddyAvatar(member.getAccount());
        nameTextView.setText(UserInfoHelper.getUserDisplayName(member.getAccount()));
        // The click handler is replaced on each refresh, so a recycled cell reports its current
        // item; although the callback is named for the head image, a tap anywhere in the cell
        // fires it.
        view.setOnClickListener(v -> {
            // Looked up at tap time; with no listener set, the tap does nothing.
            TeamMemberHolderEventListener listener = ((TeamMemberAdapter) getAdapter()).getEventListener();
            if (listener != null) {
                listener.onHeadImageViewClick(member.getAccount());
            }
        });
    }
}
