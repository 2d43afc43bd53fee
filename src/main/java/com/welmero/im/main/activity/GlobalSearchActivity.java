/*
 * Searches local data as the user types and lists matching friends, teams and chat-record sessions
 * in labeled groups. Each text change calls search, which rebuilds the shared rows list from
 * scratch, adds each non-empty group through addGroup and redraws the adapter. The adapter binds
 * every row from that list. Tapping a row calls open, which starts a P2P or team session through
 * SessionHelper depending on the row's session type.
 */
package com.welmero.im.main.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nim.uikit.common.activity.UI;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseQuickAdapter;
import com.netease.nim.uikit.common.ui.recyclerview.holder.BaseViewHolder;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.MsgIndexRecord;
import com.netease.nimlib.sdk.team.model.Team;
import com.welmero.im.R;
import com.welmero.im.session.SessionHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 全局搜索：名字含关键字的好友与群、内容含关键字的聊天记录；点一行打开会话
 */
public class GlobalSearchActivity extends UI {
    /**
     * Largest number of session records requested from the message search for one query.
     */
    private static final int RECORD_LIMIT = 20;

    /** 结果的一行；label 不为空时是一组的第一行 */
    private static class Row {
        /**
         * Set only by addGroup, and only on a group's first row, so the header appears above that
         * one row.
         */
        String label;
        /**
         * For P2P rows this is an account, for team rows a team id. Avatar loading and open both
         * branch on type to tell which one it is.
         */
        final String id;
        final SessionTypeEnum type;
        final String name;
        /**
         * Null for contact and team rows, which hides the description line.
         */
        final String desc;

        Row(String id, SessionTypeEnum type, String name, String desc) {
            this.id = id;
            this.type = type;
            this.name = name;
            this.desc = desc;
        }
    }

    /**
     * Shared with the adapter. search clears and refills it in place, and the adapter is then told
     * to redraw.
     */
    private final List<Row> rows = new ArrayList<>();
    private BaseQuickAdapter<Row, BaseViewHolder> adapter;
    private View emptyView;

    public static void start(Context context) {
        context.startActivity(new Intent(context, GlobalSearchActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.global_search_activity);
        findView(R.id.search_back).setOnClickListener(v -> finish());
        emptyView = findView(R.id.search_result_empty);
        RecyclerView list = findView(R.id.search_result_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BaseQuickAdapter<Row, BaseViewHolder>(list, R.layout.global_search_item, rows) {
            @Override
            protected void convert(BaseViewHolder holder, Row row, int position, boolean isScrolling) {
                // Visibility and text are set on every bind because holders are reused. Skipping
                // either one would leave an old label or description showing on a recycled row.
                holder.setVisible(R.id.search_item_label, row.label != null);
                holder.setText(R.id.search_item_label, row.label);
                HeadImageView head = holder.getView(R.id.search_item_head);
                if (row.type == SessionTypeEnum.Team) {
                    head.loadTeamIconByTeam(NimUIKit.getTeamProvider().getTeamById(row.id));
                } else {
                    head.loadBuddyAvatar(row.id);
                }
                holder.setText(R.id.search_item_name, row.name);
                holder.setVisible(R.id.search_item_desc, row.desc != null);
                holder.setText(R.id.search_item_desc, row.desc);
                holder.setOnClickListener(R.id.search_item_body, v -> open(row));
            }
        };
        list.setAdapter(adapter);
        EditText searchEdit = findView(R.id.search_edit);
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The query is trimmed, so a query of only spaces counts as empty and clears the
                // results.
                search(s.toString().trim());
            }
        });
    }

    private void search(String query) {
        // Cleared before any matching, so an empty query leaves an empty list.
        rows.clear();
        if (!query.isEmpty()) {
            List<Row> contacts = new ArrayList<>();
            for (String account : NIMClient.getService(FriendService.class).getFriendAccounts()) {
                String name = UserInfoHelper.getUserName(account);
                // Matching uses String.contains, so it is case-sensitive and checks both the
                // display name and the account id. For example, "ab" matches "Labs" but not "ABC".
                if (name.contains(query) || account.contains(query)) {
                    contacts.add(new Row(account, SessionTypeEnum.P2P, name, null));
                }
            }
            List<Row> teams = new ArrayList<>();
            for (Team team : NimUIKit.getTeamProvider().getAllTeams()) {
                if (team.getName().contains(query)) {
                    teams.add(new Row(team.getId(), SessionTypeEnum.Team, team.getName(), null));
                }
            }
            List<Row> records = new ArrayList<>();
            // Each record stands for one session. With more than one hit, the description shows a
            // count; with exactly one hit, it shows that message's text.
            for (MsgIndexRecord record : NIMClient.getService(MsgService.class).searchAllSessionBlock(query, RECORD_LIMIT)) {
                String desc = record.getCount() > 1 ? getString(R.string.search_record_count, record.getCount())
                        : record.getMessage().getContent();
                records.add(new Row(record.getSessionId(), record.getSessionType(),
                        UserInfoHelper.getUserTitleName(record.getSessionId(), record.getSessionType()), desc));
            }
            // The order of these calls sets the display order: contacts, then teams, then records.
            addGroup(R.string.search_group_contacts, contacts);
            addGroup(R.string.search_group_teams, teams);
            addGroup(R.string.search_group_records, records);
        }
        adapter.notifyDataSetChanged();
        // The empty notice shows only for a non-empty query with no matches, not for the blank
        // starting state.
        emptyView.setVisibility(!query.isEmpty() && rows.isEmpty() ? View.VISIBLE : View.GONE);
    }

    private void addGroup(int label, List<Row> group) {
        if (!group.isEmpty()) {
            // The label is written onto the Row itself. These Rows are created anew on every
            // search, so an old label never carries over.
            group.get(0).label = getString(label);
            rows.addAll(group);
        }
    }

    private void open(Row row) {
        if (row.type == SessionTypeEnum.Team) {
            SessionHelper.startTeamSession(this, row.id);
        } else {
            SessionHelper.startP2PSession(this, row.id);
        }
    }
}
