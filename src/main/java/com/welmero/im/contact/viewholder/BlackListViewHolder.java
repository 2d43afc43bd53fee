/*
 * Binds one blacklist row: it shows the user's display name and avatar and routes row clicks and
 * the remove button to the BlackListAdapter's event listener.
 */
package com.welmero.im.contact.viewholder;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nim.uikit.common.adapter.TViewHolder;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;
import com.welmero.im.R;
import com.welmero.im.contact.activity.BlackListAdapter;

public class BlackListViewHolder extends TViewHolder {

    private HeadImageView headImageView;
    private TextView accountText;
    private Button removeBtn;

    private UserInfo user;

    @Override
    protected int getResId() {
        return R.layout.black_list_item;
    }

    @Override
    protected void inflate() {
        // Views are looked up once here, and refresh relies on them already being set.
        headImageView = findView(R.id.head_image);
        accountText = findView(R.id.account);
        removeBtn = findView(R.id.remove);
    }

    @Override
    protected void refresh(Object item) {
        // Items must be NimUserInfo, and any other type fails this cast. The account drives both
        // the display-name lookup and the avatar load.
        user = (NimUserInfo) item;
        accountText.setText(UserInfoHelper.getUserDisplayName(user.getAccount()));
        headImageView.loadBuddyAvatar(user.getAccount());

        // Listeners are reattached on every refresh and read the user field only when clicked, so
        // a reused holder always reports the user it was last bound to.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getAdapter().getEventListener().onItemClick(user);
            }
        });

        removeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getAdapter().getEventListener().onRemove(user);
            }
        });
    }

    @Override
    protected final BlackListAdapter getAdapter() {
        return (BlackListAdapter) adapter;
    }
}
