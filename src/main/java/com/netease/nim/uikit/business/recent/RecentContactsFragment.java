/*
 * Keeps one list of recent sessions and notice rows, which the adapter displays directly.
 * requestMessages replaces the session rows with the SDK's query result, the recent-contact
 * observer swaps in updated sessions, and showNotice adds or replaces notice rows. Every change
 * ends in refresh, which sorts the list (pinned notices first in pin order, then newest first). It
 * then redraws, toggles the empty view and reports the total unread count to the callback.
 * Observers are registered once the view exists and removed in onDestroy.
 */
package com.netease.nim.uikit.business.recent;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.business.recent.adapter.RecentContactAdapter;
import com.netease.nim.uikit.business.recent.model.RecentNotice;
import com.netease.nim.uikit.common.fragment.TFragment;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.friend.FriendServiceObserve;
import com.netease.nimlib.sdk.friend.model.FriendChangedNotify;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * 最近会话列表：置顶的通知行在前，其余按最后一条消息的时间倒序；随新消息、已读与好友的备注名更新
 */
public class RecentContactsFragment extends TFragment {
    /**
     * The same list instance is handed to the adapter, so changes here show after
     * notifyDataSetChanged without any copying.
     */
    private final List<RecentContact> items = new ArrayList<>();
    /**
     * Notices to keep on top; a notice's position in this list is its rank, with index 0 topmost.
     */
    private final List<RecentNotice> pinned = new ArrayList<>();
    private RecentContactAdapter adapter;
    private View emptyBg;
    private RecentContactsCallback callback;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.nim_recent_contacts, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RecyclerView recyclerView = findView(R.id.recycler_view);
        emptyBg = findView(R.id.emptyBg);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new RecentContactAdapter(recyclerView, items);
        // Passes on any callback that was set before the view existed.
        adapter.setCallback(callback);
        recyclerView.setAdapter(adapter);
        registerObservers(true);
        requestMessages();
    }

    @Override
    public void onDestroy() {
        registerObservers(false);
        super.onDestroy();
    }

    public void setCallback(RecentContactsCallback callback) {
        this.callback = callback;
        if (adapter != null) {
            adapter.setCallback(callback);
        }
    }

    /** 重新取最近会话 */
    public void reloadMessages() {
        requestMessages();
    }

    /** 清空会话（保留置顶通知） */
    public void clearData() {
        // Keeps only pinned notices; unpinned notices and all sessions are dropped.
        items.retainAll(pinned);
        refresh();
    }

    public void showSystemNotice(RecentNotice notice, boolean top) {
        showNotice(notice, top);
    }

    public void showTradeNotice(RecentNotice notice, boolean top) {
        showNotice(notice, top);
    }

    /** 同类型的通知行换成新的；top 时置顶 */
    private void showNotice(RecentNotice notice, boolean top) {
        // Iterates a copy because matching rows are removed from items inside the loop.
        for (RecentContact item : new ArrayList<>(items)) {
            if (item instanceof RecentNotice && ((RecentNotice) item).getType() == notice.getType()) {
                items.remove(item);
                pinned.remove(item);
            }
        }
        items.add(notice);
        if (top) {
            pinned.add(notice);
        }
        refresh();
    }

    private void requestMessages() {
        NIMClient.getService(MsgService.class).queryRecentContacts().setCallback(new RequestCallbackWrapper<List<RecentContact>>() {
            @Override
            public void onResult(int code, List<RecentContact> result, Throwable exception) {
                // A null result, or a query that finishes before the adapter exists, leaves the
                // list as it was.
                if (result == null || adapter == null) {
                    return;
                }
                // Drops session rows but keeps notice rows, so a reload neither duplicates
                // sessions nor loses notices.
                for (Iterator<RecentContact> it = items.iterator(); it.hasNext(); ) {
                    if (!(it.next() instanceof RecentNotice)) {
                        it.remove();
                    }
                }
                items.addAll(result);
                refresh();
                if (callback != null) {
                    callback.onRecentContactsLoaded();
                }
            }
        });
    }

    private final Observer<List<RecentContact>> recentContactObserver = changed -> {
        for (RecentContact recent : changed) {
            // An updated session replaces any row with the same contact id and session type and is
            // appended at the end; refresh then re-sorts it by time.
            for (Iterator<RecentContact> it = items.iterator(); it.hasNext(); ) {
                RecentContact item = it.next();
                if (!(item instanceof RecentNotice) && item.getContactId().equals(recent.getContactId())
                        && item.getSessionType() == recent.getSessionType()) {
                    it.remove();
                }
            }
            items.add(recent);
        }
        refresh();
    };

    /** 好友的备注名改了，行上的名字随之改 */
    private final Observer<FriendChangedNotify> friendChangedObserver = notify -> refresh();

    private void registerObservers(boolean register) {
        NIMClient.getService(MsgServiceObserve.class).observeRecentContact(recentContactObserver, register);
        NIMClient.getService(FriendServiceObserve.class).observeFriendChangedNotify(friendChangedObserver, register);
    }

    private void refresh() {
        if (adapter == null) {
            return;
        }
        Collections.sort(items, (a, b) -> {
            // Unpinned rows share Integer.MAX_VALUE and fall through to the time comparison. For
            // example, with pinned [system, trade] and sessions at times 300 and 200, the list
            // sorts to system, trade, 300, 200.
            int pinA = pinned.indexOf(a) >= 0 ? pinned.indexOf(a) : Integer.MAX_VALUE;
            int pinB = pinned.indexOf(b) >= 0 ? pinned.indexOf(b) : Integer.MAX_VALUE;
            return pinA != pinB ? Integer.compare(pinA, pinB) : Long.compare(b.getTime(), a.getTime());
        });
        adapter.notifyDataSetChanged();
        emptyBg.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
        int unread = 0;
        for (RecentContact item : items) {
            // Notice rows' unread counts are included in the total.
            unread += item.getUnreadCount();
        }
        if (callback != null) {
            callback.onUnreadCountChange(unread);
        }
    }
}
