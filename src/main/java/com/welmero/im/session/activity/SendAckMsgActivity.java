/*
 * Screen for composing a team message that asks for read receipts. startActivity opens it for a
 * result, with the team id in the intent. The send button trims the input and, when the text is
 * non-empty, returns it under EXTRA_CONTENT with RESULT_OK and closes. Back closes with no result
 * set, so the caller gets RESULT_CANCELED.
 */
package com.welmero.im.session.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.netease.nim.uikit.common.ToastHelper;
import com.netease.nim.uikit.common.activity.UI;
import com.welmero.im.R;

/**
 * 写一条要群成员回执的消息，发送时把内容（extra_content）交回聊天页
 */
public class SendAckMsgActivity extends UI {
    public static final String EXTRA_CONTENT = "extra_content";
    private static final String EXTRA_TEAM_ID = "EXTRA_TEAM_ID";

    public static void startActivity(Activity activity, String teamId, int requestCode) {
        Intent intent = new Intent(activity, SendAckMsgActivity.class);
        intent.putExtra(EXTRA_TEAM_ID, teamId);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_ack_msg);
        findView(R.id.title_back_iv).setOnClickListener(v -> finish());
        ((TextView) findView(R.id.title_name_tv)).setText(R.string.input_panel_ack_msg);
        EditText input = findView(R.id.ack_msg_et);
        findView(R.id.ack_send_btn).setOnClickListener(v -> {
            // Trimmed first, so input that is only whitespace counts as empty and gets the toast;
            // for example, " hi " is returned as "hi".
            String content = input.getText().toString().trim();
            if (TextUtils.isEmpty(content)) {
                ToastHelper.showToast(this, R.string.ack_msg_empty);
                return;
            }
            setResult(RESULT_OK, new Intent().putExtra(EXTRA_CONTENT, content));
            finish();
        });
    }
}
