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
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;
import com.netease.nimlib.sdk.team.model.Team;

import java.util.ArrayList;
import java.util.List;
import com.netease.nim.uikit.api.model.session.SessionCustomization;

/**
 * 会话页（单聊与群聊）：消息列表、输入框与发送、更多面板里的操作
 */
public class MessageActivity extends UI implements ModuleProxy {
    private static final String EXTRA_ACCOUNT = "account";
    private static final String EXTRA_TYPE = "type";
    private static final int HISTORY_LIMIT = 100;

    private String sessionId;
    private SessionTypeEnum sessionType;
    private List<BaseAction> actions;
    private RecyclerView messageListView;
    private MsgAdapter adapter;
    private EditText messageEditText;
    private ViewGroup actionsLayout;

    public static void start(Context context, String sessionId, SessionTypeEnum type) {
        Intent intent = new Intent(context, MessageActivity.class);
        intent.putExtra(EXTRA_ACCOUNT, sessionId);
        intent.putExtra(EXTRA_TYPE, type);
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
        more.setOnClickListener(v -> actionsLayout.setVisibility(actionsLayout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE));
        actions = NimUIKit.getSessionCustomization(sessionType).actions;
        more.setVisibility(actions.isEmpty() ? View.GONE : View.VISIBLE);
        for (int i = 0; i < actions.size(); i++) {
            BaseAction action = actions.get(i);
            action.setIndex(i);
            action.setContainer(container);
            View item = LayoutInflater.from(this).inflate(R.layout.nim_actions_item, actionsLayout, false);
            ((ImageView) item.findViewById(R.id.imageView)).setImageResource(action.getIconResId());
            ((TextView) item.findViewById(R.id.textView)).setText(action.getTitleId());
            item.setOnClickListener(v -> action.onClick());
            actionsLayout.addView(item);
        }

        registerObservers(true);
        NIMClient.getService(MsgService.class)
                .queryMessageListEx(MessageBuilder.createEmptyMessage(sessionId, sessionType, 0), QueryDirectionEnum.QUERY_OLD, HISTORY_LIMIT, true)
                .setCallback(new RequestCallbackWrapper<List<IMMessage>>() {
                    @Override
                    public void onResult(int code, List<IMMessage> result, Throwable exception) {
                        if (result != null) {
                            adapter.getData().addAll(0, result);
                            adapter.notifyDataSetChanged();
                            scrollToBottom();
                        }
                    }
                });
    }

    private String title() {
        if (sessionType == SessionTypeEnum.Team) {
            Team team = NimUIKit.getTeamProvider().getTeamById(sessionId);
            return team == null ? sessionId : team.getName() + "(" + team.getMemberCount() + ")";
        }
        return UserInfoHelper.getUserTitleName(sessionId, sessionType);
    }

    @Override
    protected void onResume() {
        super.onResume();
        NIMClient.getService(MsgService.class).setChattingAccount(sessionId, sessionType);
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

    private final Observer<List<IMMessage>> incomingMessageObserver = messages -> {
        for (IMMessage m : messages) {
            if (sessionId.equals(m.getSessionId()) && sessionType == m.getSessionType()) {
                adapter.getData().add(m);
            }
        }
        adapter.notifyDataSetChanged();
        scrollToBottom();
    };

    private final Observer<IMMessage> messageStatusObserver = message -> adapter.notifyDataSetChanged();

    private void registerObservers(boolean register) {
        MsgServiceObserve service = NIMClient.getService(MsgServiceObserve.class);
        service.observeReceiveMessage(incomingMessageObserver, register);
        service.observeMsgStatus(messageStatusObserver, register);
    }

    private void onTextMessageSend() {
        String text = messageEditText.getText().toString();
        if (TextUtils.isEmpty(text.trim())) {
            return;
        }
        sendMessage(MessageBuilder.createTextMessage(sessionId, sessionType, text));
        messageEditText.setText("");
    }

    @Override
    public boolean sendMessage(IMMessage msg) {
        NIMClient.getService(MsgService.class).sendMessage(msg, false).setCallback(new RequestCallbackWrapper<Void>() {
            @Override
            public void onResult(int code, Void result, Throwable exception) {
                if (code != ResponseCode.RES_SUCCESS) {
                    ToastHelper.showToast(MessageActivity.this, R.string.nim_send_failed);
                }
                adapter.notifyDataSetChanged();
            }
        });
        adapter.addData(msg);
        scrollToBottom();
        return true;
    }

    private void scrollToBottom() {
        if (adapter.getItemCount() > 0) {
            messageListView.scrollToPosition(adapter.getItemCount() - 1);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        int index = (requestCode >> 8) - 1;
        if (index >= 0 && index < actions.size()) {
            actions.get(index).onActivityResult(requestCode & 0xff, resultCode, data);
        }
    }

    /** 标题栏右侧：会话定制的按钮 */
    private void addOptionsButtons() {
        ViewGroup options = findView(R.id.message_options);
        for (SessionCustomization.OptionsButton button : NimUIKit.getSessionCustomization(sessionType).buttons) {
            TextView view = new TextView(this);
            view.setText(button.title);
            view.setGravity(android.view.Gravity.CENTER);
            view.setPadding(24, 0, 24, 0);
            view.setOnClickListener(v -> button.onClick(this, v, sessionId));
            options.addView(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }
}
