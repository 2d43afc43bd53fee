/*
 * Stand-in for the Qiyu customer-service SDK's service screen, which no registry here serves: the title, where the
 * consultation came from, and the user info rows (label or key, value) the app passed; hidden rows are left out.
 */
package com.qiyukf.unicorn.ui;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.qiyukf.unicorn.api.ConsultSource;
import com.qiyukf.unicorn.api.Unicorn;

/**
 * Shows only fixed text rows and an optional avatar, while the SDK's screen is a chat with a
 * message list and an input box.
 */
public class ServiceMessageActivity extends Activity {
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_SOURCE = "source";
    public static final String EXTRA_USER = "user";
    public static final String EXTRA_AVATAR = "avatar";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(24, 24, 24, 24);
        setTitle(getIntent().getStringExtra(EXTRA_TITLE));
        row(root, getIntent().getStringExtra(EXTRA_TITLE));
        ConsultSource source = (ConsultSource) getIntent().getSerializableExtra(EXTRA_SOURCE);
        row(root, "来源：" + (source == null ? "" : source.title));
        String avatar = getIntent().getStringExtra(EXTRA_AVATAR);
        if (!TextUtils.isEmpty(avatar) && Unicorn.getImageLoader() != null) {
            ImageView avatarView = new ImageView(this);
            root.addView(avatarView, new LinearLayout.LayoutParams(96, 96));
            Unicorn.getImageLoader().loadImage(avatar, avatarView);
        }
        String user = getIntent().getStringExtra(EXTRA_USER);
        for (Object o : user == null ? new com.alibaba.fastjson.JSONArray() : JSON.parseArray(user)) {
            JSONObject item = (JSONObject) o;
            if (!item.getBooleanValue("hidden")) {
                String label = TextUtils.isEmpty(item.getString("label")) ? item.getString("key") : item.getString("label");
                row(root, label + "：" + (item.get("value") == null ? "" : item.get("value")));
            }
        }
        setContentView(root);
    }

    private void row(LinearLayout root, String text) {
        TextView view = new TextView(this);
        view.setText(text);
        view.setTextColor(0xFF333333);
        view.setPadding(0, 8, 0, 8);
        root.addView(view);
    }
}
