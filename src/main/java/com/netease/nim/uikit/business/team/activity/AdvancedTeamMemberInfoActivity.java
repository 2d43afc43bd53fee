/*
 * Shows one team member's avatar and display name. When the current user created the team and is
 * looking at someone else, it also shows two switches: one mutes the member through the team
 * service, and the other bans them from grabbing red packets through the app's HTTP API. The
 * account and team id arrive as intent extras set by startActivityForResult. onCreate reads them,
 * decides whether the switches are visible, and only then loads the switch states and wires their
 * clicks. The mute switch changes its checked state only after the server confirms the change, not
 * when it is tapped.
 */
package com.netease.nim.uikit.business.team.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.TextView;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.thridparty.ApiHttpClient;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nim.uikit.common.ToastHelper;
import com.netease.nim.uikit.common.activity.UI;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.team.model.TeamMember;

/**
 * 群成员资料：头像、名字；群主看其他成员时可禁言、禁止其抢红包
 */
public class AdvancedTeamMemberInfoActivity extends UI {
    /**
     * Request code handed to startActivityForResult, so the caller can match this screen's result
     * in its onActivityResult.
     */
    public static final int REQ_CODE_REMOVE_MEMBER = 11;
    private static final String EXTRA_ID = "EXTRA_ID";
    private static final String EXTRA_TID = "EXTRA_TID";
    private String account;
    private String teamId;
    private CheckedTextView muteSwitch;
    private CheckedTextView banGrabSwitch;

    /**
     * The caller must be an Activity so the result comes back to it; account is the member shown
     * and tid the team they belong to.
     */
    public static void startActivityForResult(Activity activity, String account, String tid) {
        Intent intent = new Intent(activity, AdvancedTeamMemberInfoActivity.class);
        intent.putExtra(EXTRA_ID, account);
        intent.putExtra(EXTRA_TID, tid);
        activity.startActivityForResult(intent, REQ_CODE_REMOVE_MEMBER);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.nim_advanced_team_member_info_activity);
        account = getIntent().getStringExtra(EXTRA_ID);
        teamId = getIntent().getStringExtra(EXTRA_TID);
        findView(R.id.title_back_iv).setOnClickListener(v -> finish());
        ((TextView) findView(R.id.title_name_tv)).setText(R.string.team_member_info);
        ((HeadImageView) findView(R.id.team_member_head_view)).loadBuddyAvatar(account);
        ((TextView) findView(R.id.team_member_name)).setText(UserInfoHelper.getUserDisplayName(account));
        muteSwitch = findView(R.id.team_member_mute_ctv);
        banGrabSwitch = findView(R.id.team_member_ban_grab_ctv);
        // The provider may not know the team; then manage is false and both switches stay hidden.
        Team team = NimUIKit.getTeamProvider().getTeamById(teamId);
        // Example: creator "a" and current user "a" viewing "b" gives true; "a" viewing "a" gives
        // false, so nobody manages themselves.
        boolean manage = team != null && team.getCreator().equals(NimUIKit.getAccount()) && !account.equals(NimUIKit.getAccount());
        muteSwitch.setVisibility(manage ? View.VISIBLE : View.GONE);
        banGrabSwitch.setVisibility(manage ? View.VISIBLE : View.GONE);
        // Non-managers stop here, so no member lookup, mute listener or HTTP state request is made
        // for them.
        if (!manage) {
            return;
        }
        TeamMember member = NimUIKit.getTeamProvider().getTeamMember(teamId, account);
        // An unknown member shows as not muted.
        muteSwitch.setChecked(member != null && member.isMute());
        // Sends the opposite of the current checked state as the new mute value; the switch itself
        // is not touched until the reply.
        muteSwitch.setOnClickListener(v -> NIMClient.getService(TeamService.class).muteTeamMember(teamId, account, !muteSwitch.isChecked())
                .setCallback(new RequestCallbackWrapper<Void>() {
                    @Override
                    public void onResult(int code, Void result, Throwable exception) {
                        if (code == ResponseCode.RES_SUCCESS) {
                            // Flips only on success, so the switch keeps matching the server; on
                            // failure the error code is shown in the toast.
                            muteSwitch.setChecked(!muteSwitch.isChecked());
                            ToastHelper.showToast(AdvancedTeamMemberInfoActivity.this, R.string.update_success);
                        } else {
                            ToastHelper.showToast(AdvancedTeamMemberInfoActivity.this, getString(R.string.team_operate_failed, code));
                        }
                    }
                }));
        // State "1" means banned; a failed request or any other value leaves the switch unchecked.
        ApiHttpClient.getInstance().getBanGrabRpState(teamId, account, (ok, state, code) -> banGrabSwitch.setChecked(ok && "1".equals(state)));
        // Sends the switch's checked state at tap time; the reply and the switch are then handed
        // to AdvancedTeamInfoActivity.onSwitched.
        banGrabSwitch.setOnClickListener(v -> ApiHttpClient.getInstance().banGrabRedPacket(teamId, account, banGrabSwitch.isChecked(),
                (ok, reply, code) -> AdvancedTeamInfoActivity.onSwitched(banGrabSwitch, reply)));
    }
}
