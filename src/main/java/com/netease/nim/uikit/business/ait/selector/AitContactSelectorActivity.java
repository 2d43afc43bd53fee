/*
 * Picker for an @ mention in a team chat, started for a result with a team id. onCreate first adds
 * the all row, and only when the current account is the team creator. It then asynchronously
 * appends every member except the current account and refreshes the adapter. Tapping a row returns
 * RESULT_OK with the row type, plus the account for a member row, and closes the page.
 */
package com.netease.nim.uikit.business.ait.selector;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.ait.selector.adapter.AitContactAdapter;
import com.netease.nim.uikit.business.ait.selector.model.AitContactItem;
import com.netease.nim.uikit.common.activity.UI;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.team.model.TeamMember;

import java.util.ArrayList;
import java.util.List;

/**
 * 群聊输入 @ 时选择要提醒的人：群主可选“所有人”，其余为除自己外的群成员
 */
public class AitContactSelectorActivity extends UI {
    /**
     * start passes this to startActivityForResult; the caller matches it when the result comes
     * back.
     */
    public static final int REQUEST_CODE = 0x10;
    /** 结果：类型（AitContactItem.TYPE_ALL / TYPE_TEAM_MEMBER）与成员账号 */
    public static final String RESULT_TYPE = "type";
    /**
     * Set only for member rows; the all-members result carries no account.
     */
    public static final String RESULT_DATA = "data";
    private static final String EXTRA_TEAM_ID = "EXTRA_TEAM_ID";

    public static void start(Activity activity, String teamId) {
        Intent intent = new Intent(activity, AitContactSelectorActivity.class);
        intent.putExtra(EXTRA_TEAM_ID, teamId);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.nim_ait_contact_selector_activity);
        findView(R.id.title_back_iv).setOnClickListener(v -> finish());
        ((TextView) findView(R.id.title_name_tv)).setText(R.string.ait_select_title);
        String teamId = getIntent().getStringExtra(EXTRA_TEAM_ID);
        // The adapter holds this same list, so members added later appear after
        // notifyDataSetChanged.
        List<AitContactItem> items = new ArrayList<>();
        RecyclerView list = findView(R.id.member_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        AitContactAdapter adapter = new AitContactAdapter(list, items, this::onSelected);
        list.setAdapter(adapter);
        Team team = NimUIKit.getTeamProvider().getTeamById(teamId);
        // The all row needs the team to be found locally, an account to be set, and that account
        // to equal the creator; in every other case it is left out.
        if (team != null && NimUIKit.getAccount() != null && NimUIKit.getAccount().equals(team.getCreator())) {
            items.add(new AitContactItem<>(AitContactItem.TYPE_ALL, getString(R.string.ait_all)));
        }
        NIMClient.getService(TeamService.class).queryMemberList(teamId).setCallback(new RequestCallbackWrapper<List<TeamMember>>() {
            @Override
            public void onResult(int code, List<TeamMember> members, Throwable exception) {
                // The response code is not checked; a null member list counts as empty, so only
                // the all row, if any, remains.
                for (TeamMember m : members == null ? new ArrayList<TeamMember>() : members) {
                    // If getAccount is null, the comparison is never true, so every member is
                    // listed.
                    if (!m.getAccount().equals(NimUIKit.getAccount())) {
                        items.add(new AitContactItem<>(AitContactItem.TYPE_TEAM_MEMBER, m));
                    }
                }
                adapter.notifyDataSetChanged();
            }
        });
    }

    private void onSelected(AitContactItem item) {
        Intent data = new Intent();
        // Sends TYPE_ALL (1) or TYPE_TEAM_MEMBER (2).
        data.putExtra(RESULT_TYPE, item.getViewType());
        if (item.getModel() instanceof TeamMember) {
            data.putExtra(RESULT_DATA, ((TeamMember) item.getModel()).getAccount());
        }
        setResult(RESULT_OK, data);
        finish();
    }
}
