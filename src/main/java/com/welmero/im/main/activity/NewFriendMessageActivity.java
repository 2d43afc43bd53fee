/*
 * Shows the signed-in user's system messages as a newest-first list. On creation it reads the
 * first page of up to ten stored messages in one blocking query, hands the items list to the
 * adapter, and registers an observer that prepends each newly received message and redraws. For
 * each new sender whose profile the UI kit's user-info provider does not hold, it fetches the
 * profile and redraws again once it arrives. The system-message unread counter is cleared when the
 * screen resumes and again when it stops, and the observer is released in onDestroy.
 */
package com.welmero.im.main.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.SimpleCallback;
import com.netease.nim.uikit.common.activity.UI;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.friend.model.AddFriendNotify;
import com.netease.nimlib.sdk.msg.SystemMessageObserver;
import com.netease.nimlib.sdk.msg.SystemMessageService;
import com.netease.nimlib.sdk.msg.constant.SystemMessageType;
import com.netease.nimlib.sdk.msg.model.SystemMessage;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;
import com.welmero.im.R;
import com.welmero.im.main.adapter.NewFriendMessageAdapter;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 新朋友消息
 */

public class NewFriendMessageActivity extends UI {
    private static final String TAG = "SystemMessageActivity";
    /**
     * Page size for the stored-message query; the first load reads at most this many messages.
     */
    private static final int LOAD_MESSAGE_COUNT = 10;

    /**
     * Query offset counted from the newest end: it starts at the first page's size and grows by
     * one for each message the observer prepends.
     */
    private int loadOffset = 0;
    private Set<String> addFriendVerifyRequestAccounts = new HashSet<>();
    /**
     * Backing list for the adapter, newest message at index 0; a change here shows on screen only
     * after refresh() notifies the adapter.
     */
    private List<SystemMessage> items = new ArrayList<>();
    private Set<Long> itemIds = new HashSet<>();
    private boolean firstLoad = true;
    private NewFriendMessageAdapter adapter;


    // 是否需要合并 “请求加好友” 和 “同意加好友” 两条消息为一条
    private static final boolean MERGE_ADD_FRIEND_VERIFY = false;


    /**
     * ******************************** 启动 ********************************
     */

    public static void start(Context context) {
        // Default launch reuses a running instance and clears any activities stacked above it.
        start(context, null, true);
    }

    public static void start(Context context, Intent extras, boolean removeTask) {
        Intent intent = new Intent();
        intent.setClass(context, NewFriendMessageActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        if (removeTask) {
            // Together with SINGLE_TOP, an existing instance in the back stack is brought forward
            // instead of a second list being created.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        if (extras != null) {
            intent.putExtras(extras);
        }
        context.startActivity(intent);
    }

    /**
     * ******************************** life cycle ********************************
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_friend_message);
        initViews();
    }

    private void initViews(){
        ((TextView) findView(R.id.title_name_tv)).setText("新的朋友");
        findView(R.id.title_back_iv).setOnClickListener(v -> finish());
        // 已收到的最近一页，之后收到的由观察者加在最前
        items.addAll(NIMClient.getService(SystemMessageService.class).querySystemMessagesBlock(loadOffset, LOAD_MESSAGE_COUNT));
        // The offset becomes the number of rows actually read, e.g. 7 stored messages give
        // loadOffset 7, so a later page would start after them.
        loadOffset += items.size();
        RecyclerView list = findView(R.id.recycler_view);
        list.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is built over items itself; onIncomingMessage edits that list and then calls
        // refresh().
        adapter = new NewFriendMessageAdapter(list, items);
        list.setAdapter(adapter);
        // Registered only after items and the adapter exist, because an event arriving earlier
        // would reach refresh() with a null adapter.
        registerSystemObserver(true);
    }

    private void refresh() {
        // RecyclerView must be notified on the main thread; when the caller is already on it,
        // runOnUiThread runs the block at once.
        runOnUiThread(() -> {
            adapter.notifyDataSetChanged();
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Opening the screen counts as reading every system message, so the unread count drops to
        // zero.
        NIMClient.getService(SystemMessageService.class).resetSystemMessageUnreadCount();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Cleared again on stop so messages received while the screen was visible are not left
        // counted as unread.
        NIMClient.getService(SystemMessageService.class).resetSystemMessageUnreadCount();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the same observer instance added in initViews so the SDK stops calling into this
        // destroyed activity.
        registerSystemObserver(false);
    }

    /**
     * ******************************** 观察者 ********************************
     */

    private void registerSystemObserver(boolean register) {
        // The flag chooses between adding and removing; removal matches only because the same
        // field object is passed both times.
        NIMClient.getService(SystemMessageObserver.class).observeReceiveSystemMsg(systemMessageObserver, register);
    }

    Observer<SystemMessage> systemMessageObserver = new Observer<SystemMessage>() {
        @Override
        public void onEvent(SystemMessage message) {
            onIncomingMessage(message);
        }
    };

    /**
     * ******************************** 新消息 ********************************
     */
    private void onIncomingMessage(SystemMessage message) {
        if (addFriendVerifyFilter(message)) {   // 不显示在请求验证列表中出现，已经同意之后的好友申请记录
            SystemMessage oldMessage = null;
            for (SystemMessage item : items) {
                if (item.getFromAccount().equals(message.getFromAccount()) &&
                        item.getType() == SystemMessageType.AddFriend) {
                    AddFriendNotify attachData = (AddFriendNotify) item.getAttachObject();
                    if (attachData != null && attachData.getEvent() == AddFriendNotify.Event.RECV_ADD_FRIEND_VERIFY_REQUEST) {
                        oldMessage = item;
                        break;
                    }
                }
            }

            if (oldMessage != null) {
                items.remove(oldMessage);
            }
        }


        // Keeps the offset in step with the prepended row, e.g. 10 loaded plus 2 received gives
        // 12.
        loadOffset++;
        items.add(0, message);   // 在刷新前，把消息添加到列表中
        Log.e(TAG, "system message , customInfo = " + message.getCustomInfo());
        Log.e(TAG, "system message , content = " + message.getContent());
        refresh();

        // The lookup takes a list, so the single sender is wrapped in a one-element list.
        final List<String> accounts = new ArrayList<>(1);
        accounts.add(message.getFromAccount());
        collectAndRequestUnknownUserInfo(accounts);
    }

    private void collectAndRequestUnknownUserInfo(List<String> accounts) {
        List<String> unknownAccounts = new ArrayList<>();
        for (String a : accounts) {
            // A null from the provider marks the account as not known locally.
            if (NimUIKit.getUserInfoProvider().getUserInfo(a) == null) {
                unknownAccounts.add(a);
            }
        }

        // Skips the network request when every sender is already known.
        if (!unknownAccounts.isEmpty()) {
            requestUnknownUser(unknownAccounts);
        }
    }

    private void requestUnknownUser(List<String> unknownAccounts) {
        NimUIKit.getUserInfoProvider().getUserInfoAsync(unknownAccounts, new SimpleCallback<List<NimUserInfo>>() {
            @Override
            public void onResult(boolean success, List<NimUserInfo> result, int code) {
                // Redraws only on a successful, non-empty reply; on failure the list is left as it
                // was.
                if (code == ResponseCode.RES_SUCCESS && result != null && !result.isEmpty()) {
                    refresh();
                }
            }
        });
    }

    private boolean addFriendVerifyFilter(SystemMessage message) {
        return false;
    }
}
