/*
 * Runs one chat session, P2P or team, chosen by the account and type passed to start. onCreate
 * builds the title, option buttons, message list, input box and more panel from the session
 * customization, then loads up to 100 older messages. Observers for incoming messages, message
 * status and friend changes keep the list and title current until onDestroy. Sending goes through
 * sendMessage, which also adds @ push options. Activity results go to the @ picker or, by the
 * packed request code, to the action that started them.
 */
package com.netease.nim.uikit.business.session.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.session.actions.BaseAction;
import com.netease.nim.uikit.business.session.module.Container;
import com.netease.nim.uikit.business.session.module.ModuleProxy;
import com.netease.nim.uikit.business.session.module.list.MsgAdapter;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nim.uikit.common.ToastHelper;
import com.netease.nim.uikit.common.activity.UI;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.friend.FriendServiceObserve;
import com.netease.nimlib.sdk.friend.model.FriendChangedNotify;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.netease.nimlib.sdk.team.model.Team;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.GridView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.netease.nim.uikit.api.model.emoji.AppUserEmojiVo;
import com.netease.nim.uikit.api.model.session.SessionCustomization;
import com.netease.nim.uikit.business.ait.selector.AitContactSelectorActivity;
import com.netease.nim.uikit.business.session.emoji.EmojiFragmentAdapter;
import com.netease.nim.uikit.business.session.emoji.IEmoticonSelectedListener;
import com.netease.nim.uikit.business.session.emoji.UserEmojiAdapter;
import com.netease.nim.uikit.business.session.emoji.UserEmojiManager;
import com.netease.nim.uikit.common.ui.dialog.MenuDialog;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.CollectInfo;
import com.netease.nimlib.sdk.msg.model.MemberPushOption;

import java.util.Collections;
import java.util.ArrayList;
import java.util.List;

/**
 * 会话页（单聊与群聊）：消息列表、输入框与发送、更多面板里的操作
 */
public class MessageActivity extends UI implements ModuleProxy, IEmoticonSelectedListener {
    /**
     * Intent extra keys read back in onCreate.
     */
    private static final String EXTRA_ACCOUNT = "account";
    private static final String EXTRA_TYPE = "type";
    /**
     * The most messages loaded from history when the page opens.
     */
    private static final int HISTORY_LIMIT = 100;

    private String sessionId;
    private SessionTypeEnum sessionType;
    /**
     * Shared with the session customization; each action's position here is its index, which
     * onActivityResult uses to decode results.
     */
    private List<BaseAction> actions;
    private RecyclerView messageListView;
    private MsgAdapter adapter;
    private EditText messageEditText;
    private ViewGroup actionsLayout;

    /**
     * The session type travels as a Serializable extra.
     */
    public static void start(Context context, String sessionId, SessionTypeEnum type) {
        Intent intent = new Intent(context, MessageActivity.class);
        intent.putExtra(EXTRA_ACCOUNT, sessionId);
        intent.putExtra(EXTRA_TYPE, type);
        // Starting an activity from a non-activity context needs a new task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.nim_message_activity);
        sessionId = getIntent().getStringExtra(EXTRA_ACCOUNT);
        sessionType = (SessionTypeEnum) getIntent().getSerializableExtra(EXTRA_TYPE);
        // One Container for the page is passed to the adapter and to every action. This activity
        // is its proxy, so actions send through sendMessage here.
        Container container = new Container(this, sessionId, sessionType, this);

        TextView titleView = findView(R.id.message_title);
        titleView.setText(title());
        findView(R.id.message_back).setOnClickListener(v -> finish());
        addOptionsButtons();

        messageListView = findView(R.id.messageListView);
        messageListView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MsgAdapter(messageListView, new ArrayList<>(), container);
        messageListView.setAdapter(adapter);

        messageEditText = findView(R.id.editTextMessage);
        findView(R.id.buttonSendMessage).setOnClickListener(v -> onTextMessageSend());
        actionsLayout = findView(R.id.actionsLayout);
        View more = findView(R.id.buttonMoreFuntionInText);
        // The more button shows or hides the actions panel.
        more.setOnClickListener(v -> actionsLayout.setVisibility(actionsLayout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE));
        actions = NimUIKit.getSessionCustomization(sessionType).actions;
        more.setVisibility(actions.isEmpty() ? View.GONE : View.VISIBLE);
        for (int i = 0; i < actions.size(); i++) {
            BaseAction action = actions.get(i);
            // The index must be set before the action calls makeRequestCode, and the container
            // before it reaches the activity or sends.
            action.setIndex(i);
            action.setContainer(container);
            View item = LayoutInflater.from(this).inflate(R.layout.nim_actions_item, actionsLayout, false);
            ((ImageView) item.findViewById(R.id.imageView)).setImageResource(action.getIconResId());
            ((TextView) item.findViewById(R.id.textView)).setText(action.getTitleId());
            item.setOnClickListener(v -> action.onClick());
            actionsLayout.addView(item);
        }

        // Must run after adapter and messageEditText are set, since it attaches listeners to both.
        initExtras();
        registerObservers(true);
        // An empty message with time 0 anchors the query, and QUERY_OLD reads backward from it.
        NIMClient.getService(MsgService.class)
                .queryMessageListEx(MessageBuilder.createEmptyMessage(sessionId, sessionType, 0), QueryDirectionEnum.QUERY_OLD, HISTORY_LIMIT, true)
                .setCallback(new RequestCallbackWrapper<List<IMMessage>>() {
                    @Override
                    public void onResult(int code, List<IMMessage> result, Throwable exception) {
                        if (result != null) {
                            // Inserted at the front, so messages that reached the observer before
                            // the query returned stay after the history.
                            adapter.getData().addAll(0, result);
                            adapter.notifyDataSetChanged();
                            scrollToBottom();
                            sendReceipts();
                        }
                    }
                });
    }

    private String title() {
        if (sessionType == SessionTypeEnum.Team) {
            Team team = NimUIKit.getTeamProvider().getTeamById(sessionId);
            // A known team shows as its name with the member count in parentheses; an unknown one
            // shows the raw session id.
            return team == null ? sessionId : team.getName() + "(" + team.getMemberCount() + ")";
        }
        return UserInfoHelper.getUserTitleName(sessionId, sessionType);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Tells the SDK this session is on screen while the page is resumed; onPause clears it.
        NIMClient.getService(MsgService.class).setChattingAccount(sessionId, sessionType);
        sendReceipts();
    }

    @Override
    protected void onPause() {
        super.onPause();
        NIMClient.getService(MsgService.class).setChattingAccount(MsgService.MSG_CHATTING_ACCOUNT_NONE, SessionTypeEnum.None);
    }

    @Override
    protected void onDestroy() {
        registerObservers(false);
        super.onDestroy();
    }

    /**
     * Messages from other sessions are dropped here, but every batch still redraws the list,
     * scrolls it and sends receipts.
     */
    private final Observer<List<IMMessage>> incomingMessageObserver = messages -> {
        for (IMMessage m : messages) {
            if (sessionId.equals(m.getSessionId()) && sessionType == m.getSessionType()) {
                adapter.getData().add(m);
            }
        }
        adapter.notifyDataSetChanged();
        scrollToBottom();
        sendReceipts();
    };

    /**
     * Any status change redraws the whole list.
     */
    private final Observer<IMMessage> messageStatusObserver = message -> adapter.notifyDataSetChanged();

    /** 备注名改了，标题随之改 */
    private final Observer<FriendChangedNotify> friendChangedObserver = notify -> ((TextView) findView(R.id.message_title)).setText(title());

    /**
     * Called with true in onCreate and false in onDestroy, so the three observers live as long as
     * the activity.
     */
    private void registerObservers(boolean register) {
        MsgServiceObserve service = NIMClient.getService(MsgServiceObserve.class);
        service.observeReceiveMessage(incomingMessageObserver, register);
        service.observeMsgStatus(messageStatusObserver, register);
        NIMClient.getService(FriendServiceObserve.class).observeFriendChangedNotify(friendChangedObserver, register);
    }

    private void onTextMessageSend() {
        String text = messageEditText.getText().toString();
        // Whitespace-only input is ignored, but text that passes is sent untrimmed.
        if (TextUtils.isEmpty(text.trim())) {
            return;
        }
        sendMessage(MessageBuilder.createTextMessage(sessionId, sessionType, text));
        messageEditText.setText("");
    }

    @Override
    public boolean sendMessage(IMMessage msg) {
        // Push options must be on the message before it is sent.
        applyAit(msg);
        NIMClient.getService(MsgService.class).sendMessage(msg, false).setCallback(new RequestCallbackWrapper<Void>() {
            @Override
            public void onResult(int code, Void result, Throwable exception) {
                if (code != ResponseCode.RES_SUCCESS) {
                    ToastHelper.showToast(MessageActivity.this, R.string.nim_send_failed);
                }
                // Redraws on success too, so the message's new status shows.
                adapter.notifyDataSetChanged();
            }
        });
        // Added to the list as soon as sending starts, without waiting for the result.
        adapter.addData(msg);
        scrollToBottom();
        return true;
    }

    private void scrollToBottom() {
        // An empty list has no position to scroll to.
        if (adapter.getItemCount() > 0) {
            messageListView.scrollToPosition(adapter.getItemCount() - 1);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The @ picker's result is handled before any action decoding.
        if (requestCode == AitContactSelectorActivity.REQUEST_CODE) {
            onAitSelected(resultCode, data);
            return;
        }
        // Reverses makeRequestCode: 773 gives index (773 >> 8) - 1 = 2 and code 773 & 0xff = 5.
        // Codes below 256 give a negative index and are ignored.
        int index = (requestCode >> 8) - 1;
        if (index >= 0 && index < actions.size()) {
            actions.get(index).onActivityResult(requestCode & 0xff, resultCode, data);
        }
    }

    /** 标题栏右侧：会话定制的按钮 */
    private void addOptionsButtons() {
        // Adds one text button per OptionsButton in the session customization; a click passes this
        // activity, the clicked view and the session id.
        ViewGroup options = findView(R.id.message_options);
        for (SessionCustomization.OptionsButton button : NimUIKit.getSessionCustomization(sessionType).buttons) {
            TextView view = new TextView(this);
            view.setText(button.title);
            view.setGravity(android.view.Gravity.CENTER);
            // Padding is in pixels.
            view.setPadding(24, 0, 24, 0);
            view.setOnClickListener(v -> button.onClick(this, v, sessionId));
            options.addView(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    // ---- 菜单、表情与贴图、@、收藏、群已读回执 ----
    private EmojiPanel emojiPanel;
    /** 这次输入里 @ 到的账号；@所有人时含 null */
    private final List<String> aitAccounts = new ArrayList<>();
    /** 刚输入的 @ 之后的位置 */
    private int aitIndex;

    /**
     * Sets up the emoji panel, the long-press collect menu and @ detection on the input box; it
     * needs the adapter and input box to exist.
     */
    private void initExtras() {
        emojiPanel = new EmojiPanel();
        findView(R.id.buttonEmoji).setOnClickListener(v -> emojiPanel.toggle());
        adapter.setEventListener(new MsgAdapter.BaseViewHolderEventListener() {
            @Override
            public boolean onViewHolderLongClick(View clickView, View viewHolderView, IMMessage item) {
                showCollectMenu(item);
                return true;
            }
        });
        messageEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only a single '@' typed in a team session opens the picker; pasting several
                // characters doesn't. aitIndex marks where the chosen name goes, just after the
                // '@'.
                if (sessionType == SessionTypeEnum.Team && count == 1 && s.charAt(start) == '@') {
                    aitIndex = start + 1;
                    AitContactSelectorActivity.start(MessageActivity.this, sessionId);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /** 选中的人名接在刚输入的 @ 后面 */
    private void onAitSelected(int resultCode, Intent data) {
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        String account = data.getStringExtra(AitContactSelectorActivity.RESULT_DATA);
        // A null account means everyone; null is kept in aitAccounts so applyAit can tell.
        String name = account == null ? getString(R.string.ait_all) : UserInfoHelper.getUserDisplayName(account);
        aitAccounts.add(account);
        // Clamped to the current length in case text was deleted while the picker was open.
        messageEditText.getText().insert(Math.min(aitIndex, messageEditText.length()), name + " ");
        messageEditText.setSelection(messageEditText.length());
    }

    /** 带 @ 的文本消息强推给被 @ 的人（@所有人：全体成员） */
    private void applyAit(IMMessage msg) {
        // Does nothing when nobody was @-ed, outside team sessions, or for non-text messages.
        if (aitAccounts.isEmpty() || sessionType != SessionTypeEnum.Team || msg.getMsgType() != MsgTypeEnum.text) {
            return;
        }
        MemberPushOption option = new MemberPushOption();
        option.setForcePush(true);
        option.setForcePushContent(msg.getContent());
        // Uses a null push list whenever everyone was @-ed, even if named accounts were also
        // picked; the list is copied before the clear below.
        option.setForcePushList(aitAccounts.contains(null) ? null : new ArrayList<>(aitAccounts));
        msg.setMemberPushOption(option);
        aitAccounts.clear();
    }

    @Override
    public void onEmojiSelected(String text) {
        // Inserts at the cursor start without replacing any selected text.
        messageEditText.getText().insert(messageEditText.getSelectionStart(), text);
    }

    private void showCollectMenu(IMMessage message) {
        // A one-element array lets the click lambda reach the dialog it is created with.
        MenuDialog[] dialog = new MenuDialog[1];
        dialog[0] = new MenuDialog(this, Collections.singletonList(getString(R.string.collect_message)), title -> {
            dialog[0].dismiss();
            // Stores the message type ordinal, the message as JSON and its uuid; the result only
            // shows a toast, with the error code on failure.
            NIMClient.getService(MsgService.class).addCollect(message.getMsgType().ordinal(), MessageBuilder.toJson(message), null, message.getUuid())
                    .setCallback(new RequestCallbackWrapper<CollectInfo>() {
                        @Override
                        public void onResult(int code, CollectInfo result, Throwable exception) {
                            ToastHelper.showToast(MessageActivity.this, code == ResponseCode.RES_SUCCESS
                                    ? getString(R.string.collect_success) : getString(R.string.collect_failed, code));
                        }
                    });
        });
        dialog[0].show();
    }

    /** 群里收到的要回执的消息，看到即回执 */
    private void sendReceipts() {
        if (sessionType != SessionTypeEnum.Team || adapter == null) {
            return;
        }
        // Goes over every incoming message still in the list, so a message that needs a receipt is
        // sent again on each call: after history loads, on each incoming batch and on resume.
        for (IMMessage m : adapter.getData()) {
            if (m.needMsgAck() && m.getDirect() == MsgDirectionEnum.In) {
                NIMClient.getService(MsgService.class).sendTeamMessageReceipt(m);
            }
        }
    }

    /** 输入框下的表情面板：默认表情页与收藏的贴图，贴图可去管理 */
    private class EmojiPanel {
        /**
         * Looked up when the panel is built, so EmojiPanel must be created after setContentView.
         */
        private final View panel = findView(R.id.emoticon_picker_view);
        private final ViewPager emojiPager = findView(R.id.emoji_pager);
        private final GridView stickerGrid = findView(R.id.sticker_grid);
        private final UserEmojiAdapter stickerAdapter = new UserEmojiAdapter();

        EmojiPanel() {
            findView(R.id.tab_emoji).setOnClickListener(v -> showStickers(false));
            findView(R.id.tab_sticker).setOnClickListener(v -> showStickers(true));
            findView(R.id.sticker_manage).setOnClickListener(v -> {
                // Managing and sending stickers both need a sticker customization; without one,
                // these taps do nothing.
                if (NimUIKit.getStickerCustomization() != null) {
                    startActivity(new Intent(MessageActivity.this, NimUIKit.getStickerCustomization().manageActivity()));
                }
            });
            stickerGrid.setAdapter(stickerAdapter);
            stickerGrid.setOnItemClickListener((parent, view, position, id) -> {
                // The grid position indexes the manager's sticker list, so the grid must show that
                // list in the same order.
                AppUserEmojiVo sticker = UserEmojiManager.getInstance().getAppUserEmojiList().get(position);
                if (NimUIKit.getStickerCustomization() != null) {
                    sendMessage(NimUIKit.getStickerCustomization().createStickerMessage(sessionId, sessionType, sticker));
                }
            });
        }

        void toggle() {
            // The emoji pager adapter is created on the first toggle only.
            if (emojiPager.getAdapter() == null) {
                emojiPager.setAdapter(new EmojiFragmentAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT));
            }
            panel.setVisibility(panel.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        }

        void showStickers(boolean stickers) {
            emojiPager.setVisibility(stickers ? View.GONE : View.VISIBLE);
            stickerGrid.setVisibility(stickers ? View.VISIBLE : View.GONE);
            if (stickers) {
                // The sticker list is fetched again each time the sticker tab is shown, and the
                // grid redraws when it arrives.
                UserEmojiManager.getInstance().getUserEmojiList(stickerAdapter::notifyDataSetChanged);
            }
        }
    }
}
