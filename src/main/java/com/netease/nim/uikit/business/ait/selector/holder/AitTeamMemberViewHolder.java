/*
 * Binds one member row in the @ picker: the avatar and display name for the member's account.
 */
package com.netease.nim.uikit.business.ait.selector.holder;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.business.ait.selector.model.AitContactItem;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseQuickAdapter;
import com.netease.nim.uikit.common.ui.recyclerview.holder.BaseViewHolder;
import com.netease.nim.uikit.common.ui.recyclerview.holder.RecyclerViewHolder;
import com.netease.nimlib.sdk.team.model.TeamMember;

/**
 * @ 选择列表中的一个群成员：头像与名字
 */
public class AitTeamMemberViewHolder extends RecyclerViewHolder<BaseQuickAdapter, BaseViewHolder, AitContactItem<TeamMember>> {

    public AitTeamMemberViewHolder(BaseQuickAdapter adapter) {
        super(adapter);
    }

    @Override
    public void convert(BaseViewHolder holder, AitContactItem<TeamMember> data, int position, boolean isScrolling) {
        // The model is a TeamMember here, because only TYPE_TEAM_MEMBER rows use this holder and
        // the selector builds them with a TeamMember.
        String account = data.getModel().getAccount();
        ((HeadImageView) holder.getView(R.id.imgHead)).loadBuddyAvatar(account);
        // The name comes from UserInfoHelper for the account; the TeamMember's own fields are not
        // used for it.
        holder.setText(R.id.tv_name, UserInfoHelper.getUserDisplayName(account));
    }
}
