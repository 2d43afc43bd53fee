/*
 * Lists the user's collected emoji in a grid and lets them be removed or moved to the front in
 * bulk. The grid adapter reads UserEmojiManager's shared list on every call, and tapping a cell
 * adds or removes its id in the selected set and shows the footer while anything is selected.
 * Delete toggles each selected emoji's collect status once, and move to front toggles it twice.
 * These requests run one after another through toggle and step, and a final reload clears the
 * selection and refetches the list.
 */
package com.ralrora.assistantaz.im.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.netease.nim.uikit.api.model.emoji.AppUserEmojiVo;
import com.netease.nim.uikit.business.session.emoji.UserEmojiManager;
import com.ralrora.assistantaz.R;
import com.ralrora.assistantaz.defined.BaseActivity;
import com.welmero.im.api.ApiHttpClient;
import com.welmero.im.api.BaseApiHttpCallback;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * 收藏的表情页面
 */
public class CollectedEmojiListActivity extends BaseActivity {
    RelativeLayout footerLayout;

    TextView sortForwardTv;

    TextView deleteTv;

    public static void openActivity(Context context) {
        Intent intent = new Intent(context, CollectedEmojiListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collected_emoji_list);
        ButterKnife.bind(this);

        init();
    }

    private void init() {
        ((TextView) findViewById(R.id.title_name_tv)).setText(R.string.collected_emoji_title);
        findViewById(R.id.title_back_iv).setOnClickListener(v -> finish());
        GridView grid = findViewById(R.id.emoji_grid);
        grid.setAdapter(adapter);
        grid.setOnItemClickListener((parent, view, position, id) -> {
            // Grid positions match the manager's list because the adapter reads the same list by
            // the same index.
            String emojiId = UserEmojiManager.getInstance().getAppUserEmojiList().get(position).getId();
            // remove returns false when the id was not selected, so one tap selects and a second
            // tap deselects.
            if (!selected.remove(emojiId)) {
                selected.add(emojiId);
            }
            footerLayout.setVisibility(selected.isEmpty() ? View.GONE : View.VISIBLE);
            adapter.notifyDataSetChanged();
        });
        // The selection is copied so that the request chain works on a fixed list while reload
        // later clears selected.
        deleteTv.setOnClickListener(v -> toggle(new ArrayList<>(selected), 1));
        // 移到最前：取消收藏后再收藏，排到最前
        sortForwardTv.setOnClickListener(v -> toggle(new ArrayList<>(selected), 2));
        reload();
    }

    // ---- 选择、删除、移到最前 ----
    private final Set<String> selected = new LinkedHashSet<>();
    private final BaseAdapter adapter = new BaseAdapter() {
        @Override
        public int getCount() {
            return UserEmojiManager.getInstance().getAppUserEmojiList().size();
        }

        @Override
        public Object getItem(int position) {
            return UserEmojiManager.getInstance().getAppUserEmojiList().get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position is used as the id, so ids are not stable when the list changes.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled cell is reused; otherwise a new CheckedTextView row is inflated.
            CheckedTextView view = (CheckedTextView) (convertView != null ? convertView
                    : getLayoutInflater().inflate(R.layout.item_collected_emoji, parent, false));
            AppUserEmojiVo emoji = UserEmojiManager.getInstance().getAppUserEmojiList().get(position);
            view.setText(emoji.getName());
            view.setChecked(selected.contains(emoji.getId()));
            return view;
        }
    };

    /**
     * Clearing the selection first keeps the footer and the check marks in step with the refetched
     * list.
     */
    private void reload() {
        selected.clear();
        footerLayout.setVisibility(View.GONE);
        UserEmojiManager.getInstance().getUserEmojiList(adapter::notifyDataSetChanged);
    }

    /** 依次把每个表情的收藏状态切换 times 次（1 删除，2 移到最前），完成后重新加载 */
    private void toggle(List<String> ids, int times) {
        if (ids.isEmpty()) {
            reload();
        } else {
            step(ids, times, times);
        }
    }

    /**
     * Sends one request per call for ids.get(0), with left counting the toggles still due for it.
     * With times 2 it goes step(ids,2,2), then step(ids,2,1), and then toggle moves on to the rest
     * of the list. The chain advances only from onSuccess, so a failed request stops it before
     * reload.
     */
    private void step(List<String> ids, int times, int left) {
        ApiHttpClient.getInstance().getEmojiCollectStatusById(ids.get(0), new BaseApiHttpCallback<String>() {
            @Override
            public void onSuccess(String state, String msg) {
                if (left > 1) {
                    step(ids, times, left - 1);
                } else {
                    // subList is a view of the copied list, so each round drops the head without
                    // copying.
                    toggle(ids.subList(1, ids.size()), times);
                }
            }
        });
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
