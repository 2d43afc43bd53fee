/*
 * Lets the logged-in user send a complaint text. The submit button is enabled only once the text
 * reaches 10 characters, and submitting posts the user id and text as a Feedback request through
 * the activity's handler. When handlerMessage receives FeedbackSuccess it shows the message object
 * as a toast and closes the screen.
 */
package com.ralrora.assistantaz.im.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.ralrora.assistantaz.R;
import com.ralrora.assistantaz.defined.BaseActivity;
import com.ralrora.assistantaz.logic.HttpCommon;
import com.ralrora.assistantaz.logic.LogicActions;
import com.ralrora.assistantaz.logic.NetworkRequest;

import java.util.HashMap;

/**
 * 投诉页面
 */
public class ComplaintActivity extends BaseActivity {
    private EditText complaintEt;
    private Button submitBtn;

    public static void startActivity(Activity context) {
        Intent intent = new Intent(context, ComplaintActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complaint);
        initViews();
    }

    @Override
    public void mainMessage(Message msg) {

    }

    @Override
    public void childMessage(Message msg) {

    }

    @Override
    public void handlerMessage(Message msg) {
        // Other message codes are ignored, so a failed submission leaves the screen open with the
        // text intact.
        if (msg.what == LogicActions.FeedbackSuccess) {
            // Appending an empty string turns msg.obj into text even when it is null.
            toast(msg.obj + "");
            isFinish();
        }
    }

    private void initViews() {
        findViewById(R.id.toolbar).setBackgroundColor(getResources().getColor(R.color.color_EDEDED));
        ((TextView) findViewById(R.id.title_name_tv)).setText("我要投诉");
        findViewById(R.id.title_back_iv).setOnClickListener(view -> finish());
        complaintEt = findViewById(R.id.complaint_et);
        submitBtn = findViewById(R.id.submit_btn);

        complaintEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // 至少输入10个字符才可提交
                if (s.length() >= 10) {
                    submitBtn.setEnabled(true);
                    // Alpha 1.0 against 0.7 makes the enabled state visible as well as blocking
                    // clicks.
                    submitBtn.setAlpha(1.0f);
                } else {
                    submitBtn.setEnabled(false);
                    submitBtn.setAlpha(0.7f);
                }
            }
        });

        submitBtn.setOnClickListener(view -> doSubmit());
    }

    private void doSubmit() {
        // paramMap, login and handler are not declared here, so they come from BaseActivity; a
        // fresh map is built on each submit.
        paramMap = new HashMap<>();
        paramMap.put("userid", login.getUserid());
        paramMap.put("repcontent", complaintEt.getText().toString());
        // The request carries the activity's handler, and handlerMessage is where the success
        // reply is acted on.
        NetworkRequest.getInstance().POST(handler, paramMap, "Feedback", HttpCommon.Feedback);
    }
}
