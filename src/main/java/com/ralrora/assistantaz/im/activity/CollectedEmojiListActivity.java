package com.ralrora.assistantaz.im.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralrora.assistantaz.R;
import com.ralrora.assistantaz.defined.BaseActivity;

/**
 * 收藏的表情页面
 */
public class CollectedEmojiListActivity extends BaseActivity {
    /**
     * These three fields are null until ButterKnife.bind runs in onCreate.
     */
    RelativeLayout footerLayout;

    TextView sortForwardTv;

    TextView deleteTv;

    /**
     * The intent carries no extras.
     */
    public static void openActivity(Context context) {
        Intent intent = new Intent(context, CollectedEmojiListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collected_emoji_list);
        // Binding comes after setContentView so the ids resolve, and before init so init can use
        // the bound views.
        ButterKnife.bind(this);

        init();
    }

    private void init() {

    }

    @Override
    public void mainMessage(Message msg) {

    }

    @Override
    public void childMessage(Message msg) {

    }

    @Override
    public void handlerMessage(Message msg) {

    }
}
