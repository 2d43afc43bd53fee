/*
 * Lists the muted members of one team in a grid and puts their count in the title. The team id
 * arrives in the launching intent. onCreate builds an empty adapter over dataSource and wires up
 * the grid. Each onResume re-queries the muted members from the team service, sorts them, rebuilds
 * dataSource and refreshes the adapter. Tapping a member's avatar opens that member's info screen,
 * and the activity also acts as its own adapter delegate, with one holder type and no enabled
 * cells.
 */
package com.netease.nim.uikit.business.team.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.widget.AbsListView;
import android.widget.TextView;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.business.team.adapter.TeamMemberAdapter;
import com.netease.nim.uikit.business.team.helper.TeamHelper;
import com.netease.nim.uikit.business.team.ui.TeamInfoGridView;
import com.netease.nim.uikit.business.team.viewholder.TeamMemberHolder;
import com.netease.nim.uikit.common.activity.UI;
import com.netease.nim.uikit.common.adapter.TAdapterDelegate;
import com.netease.nim.uikit.common.adapter.TViewHolder;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.model.TeamMember;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/**
 * 禁言成员列表
 *
 */
public class TeamMuteMemberListActivity extends UI implements TAdapterDelegate,
        TeamMemberAdapter.RemoveMemberCallback, TeamMemberAdapter.AddMemberCallback,
        TeamMemberHolder.TeamMemberHolderEventListener {

    /**
     * Backing list shared with the adapter. It is cleared and refilled in place rather than
     * replaced, so the adapter keeps seeing the same list.
     */
    private List<TeamMemberAdapter.TeamMemberItem> dataSource;

    private TeamMemberAdapter adapter;
    /**
     * Replaced by the service's result on every query.
     */
    private List<TeamMember> members; // 禁言成员

    private TextView tvTitle;

    // intent param
    private String teamId;
    private static final String EXTRA_KEY_TEAM_ID = "EXTRA_KEY_TEAM_ID";

    /**
     * The team id travels under EXTRA_KEY_TEAM_ID and is read back in initData.
     */
    public static void openActivity(Context context, String teamId) {
        Intent intent = new Intent();
        intent.setClass(context, TeamMuteMemberListActivity.class);
        intent.putExtra(EXTRA_KEY_TEAM_ID, teamId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_team_mute_member_list);

        // initAdapter must run before initViews, because the grid's listeners and setAdapter use
        // the adapter field.
        initData();
        initAdapter();
        initViews();
    }

    private void initData() {
        Intent intent = getIntent();
        teamId = intent.getStringExtra(EXTRA_KEY_TEAM_ID);
    }

    private void initAdapter() {
        members = new ArrayList<>();

        dataSource = new ArrayList<>();
        // The activity is passed as the delegate and as both member callbacks, and it also
        // receives avatar clicks.
        adapter = new TeamMemberAdapter(this, dataSource, this, this, this);
        adapter.setEventListener(this); // 头像点击
    }

    private void initViews() {
        // 主布局
        findViewById(R.id.title_back_iv).setOnClickListener(v -> finish());
        tvTitle = findViewById(R.id.title_name_tv);

        // 成员列表
        TeamInfoGridView gridView = findViewById(R.id.team_member_grid);
        gridView.setSelector(R.color.transparent);
        gridView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });

        gridView.setOnTouchListener((v, event) -> {
            // When a finger lifts in delete mode, the mode is reset and the event is consumed by
            // returning true, so that lift does not also reach the grid. In every other case false
            // leaves the event to the grid.
            if (event.getAction() == MotionEvent.ACTION_UP) {
                // 删除模式下手指抬起时退出删除模式
                if (adapter.getMode() == TeamMemberAdapter.Mode.DELETE) {
                    adapter.setMode(TeamMemberAdapter.Mode.NORMAL);
                    adapter.notifyDataSetChanged();

                    return true;
                }
            }

            return false;
        });

        gridView.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-querying on each resume picks up changes made while the screen was hidden, such as
        // after the member info screen closes.
        queryMutedTeamMembers();
    }

    // 数据查询
    private void queryMutedTeamMembers() {
        // The result is sorted in place by Collections.sort, so the returned list must be
        // modifiable.
        members = NIMClient.getService(TeamService.class).queryMutedTeamMembers(teamId);
        Collections.sort(members, TeamHelper.teamMemberComparator);

        dataSource.clear();

        Iterator<TeamMember> it = members.iterator();
        while (it.hasNext()) {
            TeamMember item = it.next();
            // Each member becomes a NORMAL-tagged item holding the team id and account, with null
            // as the last argument.
            TeamMemberAdapter.TeamMemberItem tItem = new TeamMemberAdapter.TeamMemberItem(
                    TeamMemberAdapter.TeamMemberItemTag.NORMAL, teamId, item.getAccount(), null);
            dataSource.add(tItem);
        }

        adapter.notifyDataSetChanged();

        // With three muted members the title reads 禁言成员(3); with none it shows 禁言成员 without a
        // count.
        tvTitle.setText(members.size() > 0 ? String.format(Locale.getDefault(), "禁言成员(%d)", members.size()) : "禁言成员");
    }

    @Override
    public void onHeadImageViewClick(String account) {
        // Started for a result, while the list itself is refreshed by onResume when this screen
        // returns.
        AdvancedTeamMemberInfoActivity.startActivityForResult(TeamMuteMemberListActivity.this,
                account, teamId);
    }

    @Override
    public Class<? extends TViewHolder> viewHolderAtPosition(int position) {
        return TeamMemberHolder.class;
    }

    @Override
    public boolean enabled(int position) {
        // No cell is enabled for list selection.
        return false;
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public void onAddMember() {

    }

    @Override
    public void onRemoveMember(String account) {

    }
}
