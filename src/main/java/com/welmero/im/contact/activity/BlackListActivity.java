/*
 * Shows the accounts on the IM friend service's blacklist and lets the user take each one off.
 * onCreate builds the list once, resolving each account to a UserInfo through the UIKit provider,
 * and hands it to BlackListAdapter with a single view type. A remove event from a row calls
 * remove, which asks the friend service to unblock the account. The row is dropped and the list
 * redrawn only after the server reports success.
 */
package com.welmero.im.contact.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.common.ToastHelper;
import com.netease.nim.uikit.common.activity.UI;
import com.netease.nim.uikit.common.adapter.TAdapterDelegate;
import com.netease.nim.uikit.common.adapter.TViewHolder;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;
import com.welmero.im.R;
import com.welmero.im.contact.viewholder.BlackListViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 黑名单：列出被拉黑的人，可移出
 */
public class BlackListActivity extends UI {
    /**
     * This is the backing list shared with the adapter. Rows are removed from it in place so that
     * notifyDataSetChanged picks up the change.
     */
    private final List<UserInfo> data = new ArrayList<>();
    private BlackListAdapter adapter;

    public static void start(Context context) {
        context.startActivity(new Intent(context, BlackListActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.black_list_activity);
        ((TextView) findView(R.id.title_name_tv)).setText("黑名单");
        findView(R.id.title_back_iv).setOnClickListener(v -> finish());
        // The blacklist is read only once here, so changes made while this screen is open appear
        // only after it is reopened.
        for (String account : NIMClient.getService(FriendService.class).getBlackList()) {
            UserInfo user = NimUIKit.getUserInfoProvider().getUserInfo(account);
            // Accounts with no user info from the provider are skipped, so fewer rows than
            // blacklisted accounts can be shown.
            if (user != null) {
                data.add(user);
            }
        }
        ListView list = findView(R.id.black_list_view);
        // The empty view shows whenever the adapter has no rows, including after the last one is
        // removed.
        list.setEmptyView(findView(R.id.black_list_empty));
        adapter = new BlackListAdapter(this, data, new TAdapterDelegate() {
            @Override
            public int getViewTypeCount() {
                return 1;
            }

            @Override
            public Class<? extends TViewHolder> viewHolderAtPosition(int position) {
                return BlackListViewHolder.class;
            }

            @Override
            public boolean enabled(int position) {
                // enabled returns false for every position, so removal reaches this screen through
                // the listener's onRemove and not through a list click.
                return false;
            }
        }, new BlackListAdapter.ViewHolderEventListener() {
            @Override
            public void onItemClick(UserInfo item) {
            }

            @Override
            public void onRemove(UserInfo item) {
                remove(item);
            }
        });
        list.setAdapter(adapter);
    }

    private void remove(UserInfo user) {
        NIMClient.getService(FriendService.class).removeFromBlackList(user.getAccount()).setCallback(new RequestCallbackWrapper<Void>() {
            @Override
            public void onResult(int code, Void result, Throwable exception) {
                // On failure the row stays and the numeric response code is shown, so the list
                // keeps matching the server's blacklist.
                if (code == ResponseCode.RES_SUCCESS) {
                    data.remove(user);
                    adapter.notifyDataSetChanged();
                    ToastHelper.showToast(BlackListActivity.this, "已移出黑名单");
                } else {
                    ToastHelper.showToast(BlackListActivity.this, "移出黑名单失败：" + code);
                }
            }
        });
    }
}
