/*
 * Adapter for a list of UserInfo rows that hands the items and layout delegate to TAdapter and
 * keeps one listener, which view holders can fetch to report item clicks and removals.
 */
package com.welmero.im.contact.activity;

import android.content.Context;

import com.netease.nim.uikit.common.adapter.TAdapter;
import com.netease.nim.uikit.common.adapter.TAdapterDelegate;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;

import java.util.List;

public class BlackListAdapter extends TAdapter<UserInfo> {


    private ViewHolderEventListener viewHolderEventListener;

    public interface ViewHolderEventListener {
        void onItemClick(UserInfo item);

        void onRemove(UserInfo item);
    }

    /**
     * Package-private, so only classes in this package can build it; the listener is stored as
     * given and returned unchanged by getEventListener.
     */
    BlackListAdapter(Context context, List<UserInfo> items, TAdapterDelegate layouts, ViewHolderEventListener
            eventListener) {
        super(context, items, layouts);
        viewHolderEventListener = eventListener;
    }

    public ViewHolderEventListener getEventListener() {
        return viewHolderEventListener;
    }

}
