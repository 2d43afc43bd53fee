/*
 * Team info screen showing the team name with member count and a grid of member avatars that opens
 * a member's info page. For the owner it adds controls for all-mute, the muted-member list and two
 * server-side switches. onCreate wires views and click handlers once. onResume reloads the team
 * from the UIKit provider and closes the page if the team is unknown; it then toggles the owner
 * controls, queries the members and, for the owner, fetches the switch states from ApiHttpClient.
 * A switch click sends a value, and the checkbox flips only when onSwitched sees a successful
 * reply.
 */
package com.netease.nim.uikit.business.team.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.TextView;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.thridparty.ApiHttpClient;
import com.netease.nim.uikit.business.team.adapter.TeamMemberAdapter;
import com.netease.nim.uikit.business.team.helper.TeamHelper;
import com.netease.nim.uikit.business.team.ui.TeamInfoGridView;
import com.netease.nim.uikit.business.team.viewholder.TeamMemberHolder;
import com.netease.nim.uikit.common.ToastHelper;
import com.netease.nim.uikit.common.activity.UI;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.team.model.TeamMember;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * 群资料：成员宫格（点头像看成员资料）；群主可设全员禁言、看禁言成员、禁止群成员抢红包、群成员互看资料
 */
public class AdvancedTeamInfoActivity extends UI {
    /**
     * Intent key for the team id; start writes it and onCreate reads it.
     */
    private static final String EXTRA_ID = "EXTRA_ID";
    private String teamId;
    private Team team;
    /**
     * Backing list for the grid. It is refilled in place by the member query callback, followed by
     * notifyDataSetChanged.
     */
    private final List<TeamMemberAdapter.TeamMemberItem> members = new ArrayList<>();
    private TeamMemberAdapter adapter;
    private CheckedTextView banGrabSwitch;
    private CheckedTextView viewDataSwitch;

    public static void start(Context context, String tid) {
        Intent intent = new Intent(context, AdvancedTeamInfoActivity.class);
        intent.putExtra(EXTRA_ID, tid);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.nim_advanced_team_info_activity);
        teamId = getIntent().getStringExtra(EXTRA_ID);
        findView(R.id.title_back_iv).setOnClickListener(v -> finish());
        adapter = new TeamMemberAdapter(this, members, new TeamMemberListDelegate(), null, null);
        // Tapping a member opens that member's info page for a result, passing the team id.
        adapter.setEventListener(account -> AdvancedTeamMemberInfoActivity.startActivityForResult(this, account, teamId));
        ((TeamInfoGridView) findView(R.id.team_member_grid)).setAdapter(adapter);
        // team is assigned in onResume, which runs before the page takes input, and the page
        // finishes if the team is missing.
        findView(R.id.team_mute_layout).setOnClickListener(v ->
                TeamMuteSettingActivity.openActivity(this, teamId, team.isAllMute(), TeamMuteSettingActivity.REQUEST_CODE_TEAM_MUTE_SETTING));
        findView(R.id.team_mute_list_layout).setOnClickListener(v -> TeamMuteMemberListActivity.openActivity(this, teamId));
        banGrabSwitch = findView(R.id.team_ban_grab_ctv);
        viewDataSwitch = findView(R.id.team_view_data_ctv);
        // CheckedTextView does not toggle itself on click, so the request carries the current
        // checked state; the checkbox changes only in onSwitched.
        banGrabSwitch.setOnClickListener(v -> ApiHttpClient.getInstance().updateGroupBanGrabRedPacket(teamId, banGrabSwitch.isChecked(),
                (ok, reply, code) -> onSwitched(banGrabSwitch, reply)));
        // This request sends the negation of the current checked state.
        viewDataSwitch.setOnClickListener(v -> ApiHttpClient.getInstance().updateGroupUserViewDataStatus(teamId, !viewDataSwitch.isChecked(),
                (ok, reply, code) -> onSwitched(viewDataSwitch, reply)));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-read on every resume, so returning from the mute settings or a member page shows
        // fresh name, count and mute state.
        team = NimUIKit.getTeamProvider().getTeamById(teamId);
        if (team == null) {
            finish();
            return;
        }
        ((TextView) findView(R.id.title_name_tv)).setText(team.getName() + "(" + team.getMemberCount() + ")");
        // Owner means the team creator equals the logged-in account; otherwise all four owner
        // controls are hidden.
        boolean owner = team.getCreator().equals(NimUIKit.getAccount());
        for (int id : new int[]{R.id.team_mute_layout, R.id.team_mute_list_layout, R.id.team_ban_grab_ctv, R.id.team_view_data_ctv}) {
            findView(id).setVisibility(owner ? View.VISIBLE : View.GONE);
        }
        ((TextView) findView(R.id.team_mute_state_tv)).setText(team.isAllMute() ? R.string.team_mute_all_on : R.string.team_mute_all_off);
        // The query is asynchronous. The callback clears and rebuilds the grid, and a null result
        // leaves the grid empty.
        NIMClient.getService(TeamService.class).queryMemberList(teamId).setCallback(new RequestCallbackWrapper<List<TeamMember>>() {
            @Override
            public void onResult(int code, List<TeamMember> result, Throwable exception) {
                members.clear();
                // Sorting a copy leaves the returned list unchanged; the order comes from
                // TeamHelper.teamMemberComparator.
                List<TeamMember> sorted = result == null ? new ArrayList<>() : new ArrayList<>(result);
                Collections.sort(sorted, TeamHelper.teamMemberComparator);
                for (TeamMember m : sorted) {
                    // Every member is added with the NORMAL tag, so the grid holds only member
                    // entries.
                    members.add(new TeamMemberAdapter.TeamMemberItem(TeamMemberAdapter.TeamMemberItemTag.NORMAL, teamId, m.getAccount(), null));
                }
                adapter.notifyDataSetChanged();
            }
        });
        if (owner) {
            // A state of "1" means checked; a failed call or any other value leaves the switch
            // unchecked.
            ApiHttpClient.getInstance().getGroupBanGrabRpState(teamId, (ok, state, code) -> banGrabSwitch.setChecked(ok && "1".equals(state)));
            ApiHttpClient.getInstance().getGroupUserViewDataStatus(teamId, (ok, state, code) -> viewDataSwitch.setChecked(ok && "1".equals(state)));
        }
    }

    /** 设置接口的回复是整个 {result, msg}：成功则翻转开关，否则提示 */
    @SuppressWarnings("rawtypes")
    static void onSwitched(CheckedTextView view, Object reply) {
        // The reply must be a Map whose "result" is Boolean.TRUE. For example, {result=true} flips
        // the switch and toasts success. {result=false, msg=...} toasts msg, and a non-Map reply
        // toasts its string form, which is "null" for null.
        if (reply instanceof Map && Boolean.TRUE.equals(((Map) reply).get("result"))) {
            view.setChecked(!view.isChecked());
            ToastHelper.showToast(view.getContext(), R.string.update_success);
        } else {
            ToastHelper.showToast(view.getContext(), reply instanceof Map ? String.valueOf(((Map) reply).get("msg")) : String.valueOf(reply));
        }
    }

    /**
     * Delegate for the member grid: a single view type, with TeamMemberHolder for every position
     * and enabled returning false for all.
     */
    private static class TeamMemberListDelegate implements com.netease.nim.uikit.common.adapter.TAdapterDelegate {
        @Override
        public Class<? extends com.netease.nim.uikit.common.adapter.TViewHolder> viewHolderAtPosition(int position) {
            return TeamMemberHolder.class;
        }

        @Override
        public boolean enabled(int position) {
            return false;
        }

        @Override
        public int getViewTypeCount() {
            return 1;
        }
    }
}
