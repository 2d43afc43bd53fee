/*
 * Lets the user choose whether a whole team is muted and save that choice. The caller passes the
 * team id and the current mute flag and starts this screen for a result. Tapping either option row
 * updates isAllMute and moves the check mark. Save sends isAllMute to the team service, and its
 * callback reports success or the failure code. Nothing is sent before Save is tapped, so leaving
 * by the back button drops the choice.
 */
package com.netease.nim.uikit.business.team.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.common.ToastHelper;
import com.netease.nim.uikit.common.activity.UI;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.team.TeamService;

public class TeamMuteSettingActivity extends UI {

    /**
     * A request code that callers can pass to openActivity.
     */
    public static final int REQUEST_CODE_TEAM_MUTE_SETTING = 1;

    private String teamId;
    /**
     * Pending selection. It starts from the intent value and reaches the server only in save.
     */
    private boolean isAllMute;

    private ImageView openIv;
    private ImageView closeIv;

    private static final String EXTRA_KEY_TEAM_ID = "EXTRA_KEY_TEAM_ID";
    private static final String EXTRA_KEY_ALL_MUTE = "EXTRA_KEY_ALL_MUTE";

    public static void openActivity(Activity activity, String teamId, boolean isAllMute, int requestCode) {
        Intent intent = new Intent(activity, TeamMuteSettingActivity.class);
        intent.putExtra(EXTRA_KEY_TEAM_ID, teamId);
        intent.putExtra(EXTRA_KEY_ALL_MUTE, isAllMute);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_team_mute_setting);

        initData();
        initViews();
    }

    private void initData() {
        Intent intent = getIntent();
        teamId = intent.getStringExtra(EXTRA_KEY_TEAM_ID);
        // Defaults to not muted when the extra is absent.
        isAllMute = getIntent().getBooleanExtra(EXTRA_KEY_ALL_MUTE, false);
    }

    private void initViews() {
        findViewById(R.id.back_iv).setOnClickListener(v -> finish());

        // The action bar's right-hand text becomes the Save button.
        TextView titleBarText = findView(R.id.action_bar_right_clickable_textview);
        titleBarText.setText(R.string.save);
        titleBarText.setOnClickListener(v -> save());

        findViewById(R.id.open_layout).setOnClickListener(v -> {
            isAllMute = true;
            showMuteState(true);
        });

        findViewById(R.id.close_layout).setOnClickListener(v -> {
            isAllMute = false;
            showMuteState(false);
        });

        // The check views are looked up before showMuteState runs, because it needs them non-null.
        openIv = findViewById(R.id.open_check);
        closeIv = findViewById(R.id.close_check);

        // Draws the initial state from the flag passed in the intent.
        showMuteState(isAllMute);
    }

    /**
     * Exactly one of the two check views shows the green check, and the other's background is
     * cleared. The parameter shadows the field of the same name.
     */
    private void showMuteState(boolean isAllMute) {
        if (isAllMute) {
            openIv.setBackgroundResource(R.drawable.nim_contact_checkbox_checked_green);
            closeIv.setBackground(null);
        } else {
            openIv.setBackground(null);
            closeIv.setBackgroundResource(R.drawable.nim_contact_checkbox_checked_green);
        }
    }

    private void save() {
        // The toast and the delayed finish wait for the result; a failure shows its code and the
        // screen stays open.
        NIMClient.getService(TeamService.class).muteAllTeamMember(teamId, isAllMute).setCallback(new RequestCallbackWrapper<Void>() {
            @Override
            public void onResult(int code, Void result, Throwable exception) {
                if (code == ResponseCode.RES_SUCCESS) {
                    ToastHelper.showToast(TeamMuteSettingActivity.this, R.string.update_success);
                    // Closes the screen 1000 ms after the success toast is shown.
                    getHandler().postDelayed(TeamMuteSettingActivity.this::finish, 1000);
                } else {
                    // The numeric response code fills the placeholder in the failure string.
                    ToastHelper.showToast(TeamMuteSettingActivity.this, getString(R.string.team_operate_failed, code));
                }
            }
        });
    }
}
