/*
 * Avatar image view: it resolves a user's or team's image address, or takes one directly. Empty
 * addresses show a default drawable at once. Other addresses are loaded with Glide, with the
 * default shown as a placeholder.
 */
package com.netease.nim.uikit.common.ui.imageview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.netease.nim.uikit.R;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;

/**
 * 头像：有地址时加载，没有时显示默认头像
 */
public class HeadImageView extends AppCompatImageView {

    public HeadImageView(Context context) {
        super(context);
    }

    public HeadImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadBuddyAvatar(String account) {
        // A null account skips the provider lookup and shows the default avatar.
        UserInfo user = account == null ? null : NimUIKit.getUserInfoProvider().getUserInfo(account);
        load(user == null ? null : user.getAvatar(), R.drawable.nim_avatar_default);
    }

    public void loadAvatar(String url) {
        load(url, R.drawable.nim_avatar_default);
    }

    public void loadTeamIconByTeam(Team team) {
        // Teams fall back to the group drawable rather than the user avatar.
        load(team == null ? null : team.getIcon(), R.drawable.nim_avatar_group);
    }

    private void load(String url, int defaultResId) {
        // An empty or null address never reaches Glide.
        if (TextUtils.isEmpty(url)) {
            setImageResource(defaultResId);
        } else {
            // Uses the application context, so the load is not tied to the hosting activity's
            // lifecycle.
            Glide.with(getContext().getApplicationContext()).load(url).placeholder(defaultResId).into(this);
        }
    }
}
