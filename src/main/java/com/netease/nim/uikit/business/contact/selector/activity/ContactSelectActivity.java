/*
 * Lets the user pick friends. The Option passed in EXTRA_DATA sets the title, the accounts to hide
 * and the minimum and maximum count. The list shows all friends minus the hidden ones, sorted by
 * user name, and tapping a row toggles it in the shared selected list. toggle enforces the
 * maximum, onConfirm enforces the minimum, and the confirm label tracks the current count.
 */
package com.netease.nim.uikit.business.contact.selector.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nim.uikit.common.ToastHelper;
import com.netease.nim.uikit.common.activity.UI;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseQuickAdapter;
import com.netease.nim.uikit.common.ui.recyclerview.holder.BaseViewHolder;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.friend.FriendService;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 选择好友：多选，人数有上下限；确定后以 RESULT_DATA 交回所选账号
 */
public class ContactSelectActivity extends UI {
    public static final String EXTRA_DATA = "EXTRA_DATA";
    public static final String RESULT_DATA = "RESULT_DATA";

    /** 选择的设置 */
    public static class Option implements Serializable {
        public String title = "选择联系人";
        /** 不列出的账号 */
        public ArrayList<String> itemFilter;
        /**
         * With the default of 1, confirming with nothing picked shows minSelectedTip instead of
         * returning a result.
         */
        public int minSelectNum = 1;
        public String minSelectedTip;
        /**
         * The default leaves the count effectively unbounded.
         */
        public int maxSelectNum = Integer.MAX_VALUE;
        public String maxSelectedTip;
    }

    private Option option;
    /**
     * Holds accounts in the order they were picked, which is the order RESULT_DATA returns. Rows
     * read it to restore their check state when they are rebound.
     */
    private final ArrayList<String> selected = new ArrayList<>();
    private TextView confirm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.nim_contact_select);
        // The caller must supply an Option, since every later step reads it.
        option = (Option) getIntent().getSerializableExtra(EXTRA_DATA);
        ((TextView) findView(R.id.contact_select_title)).setText(option.title);
        findView(R.id.contact_select_back).setOnClickListener(v -> finish());
        confirm = findView(R.id.btnSelect);
        confirm.setOnClickListener(v -> onConfirm());
        // confirm is assigned just above, so the label can be set before the list loads.
        updateConfirm();

        List<String> friends = new ArrayList<>(NIMClient.getService(FriendService.class).getFriendAccounts());
        if (option.itemFilter != null) {
            friends.removeAll(option.itemFilter);
        }
        // Compares user names as plain Strings, so the order follows character codes rather than
        // pinyin.
        Collections.sort(friends, (a, b) -> UserInfoHelper.getUserName(a).compareTo(UserInfoHelper.getUserName(b)));
        RecyclerView list = findView(R.id.contact_list_view);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(new BaseQuickAdapter<String, BaseViewHolder>(list, R.layout.nim_contact_select_item, friends) {
            @Override
            protected void convert(BaseViewHolder holder, String account, int position, boolean isScrolling) {
                ((HeadImageView) holder.getView(R.id.img_head)).loadBuddyAvatar(account);
                holder.setText(R.id.tv_nickname, UserInfoHelper.getUserName(account));
                CheckBox check = holder.getView(R.id.imgSelect);
                check.setChecked(selected.contains(account));
                // The whole row toggles the selection; the check box only mirrors it.
                holder.itemView.setOnClickListener(v -> toggle(account, check));
            }
        });
    }

    /**
     * Removing an already-picked account always succeeds. Adding one is refused with
     * maxSelectedTip once the list holds maxSelectNum: with a maximum of 2 and two picked, a third
     * tap only shows the tip.
     */
    private void toggle(String account, CheckBox check) {
        if (selected.remove(account)) {
            check.setChecked(false);
        } else if (selected.size() >= option.maxSelectNum) {
            ToastHelper.showToast(this, option.maxSelectedTip);
        } else {
            selected.add(account);
            check.setChecked(true);
        }
        updateConfirm();
    }

    private void updateConfirm() {
        // Three picked gives the confirm string followed by "(3)"; with none picked, only the
        // confirm string is shown.
        confirm.setText(getString(R.string.confirm) + (selected.isEmpty() ? "" : "(" + selected.size() + ")"));
    }

    private void onConfirm() {
        if (selected.size() < option.minSelectNum) {
            ToastHelper.showToast(this, option.minSelectedTip);
            return;
        }
        setResult(RESULT_OK, new Intent().putStringArrayListExtra(RESULT_DATA, selected));
        finish();
    }
}
