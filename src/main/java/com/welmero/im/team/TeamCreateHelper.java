/*
 * Creates an advanced IM team from a list of accounts, registers its id with the app's server,
 * then opens the team chat. One progress dialog, shown at the start, stays up across both
 * asynchronous steps. It is dismissed on each of the three outcomes: IM failure, server success
 * and server failure. register runs only from the IM success callback, because it needs the new
 * team's id.
 */
package com.welmero.im.team;

import android.content.Context;

import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nim.uikit.common.ToastHelper;
import com.netease.nim.uikit.common.ui.dialog.DialogMaker;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.constant.TeamFieldEnum;
import com.netease.nimlib.sdk.team.constant.TeamTypeEnum;
import com.netease.nimlib.sdk.team.model.CreateTeamResult;
import com.netease.nimlib.sdk.team.model.Team;
import com.welmero.im.AppCache;
import com.welmero.im.api.ApiHttpClient;
import com.welmero.im.api.BaseApiHttpCallback;
import com.welmero.im.session.SessionHelper;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

/**
 * 建群：在 IM 建高级群（群名为成员名），再登记到服务器，然后打开群聊
 */
public class TeamCreateHelper {
    /**
     * Upper bound, counted in UTF-16 chars, on the generated team name.
     */
    private static final int TEAM_NAME_MAX = 30;

    public static void createAdvancedTeam(final Context context, List<String> memberAccounts) {
        // The name starts with the current user's display name and appends each member's, joined
        // by 、. With members B and C it reads A、B、C, and with an empty list it is just A.
        StringBuilder name = new StringBuilder(UserInfoHelper.getUserName(AppCache.getAccount()));
        for (String account : memberAccounts) {
            name.append("、").append(UserInfoHelper.getUserName(account));
        }
        HashMap<TeamFieldEnum, Serializable> fields = new HashMap<>();
        // Longer names are cut to their first TEAM_NAME_MAX chars, so a 42-char name keeps chars 0
        // to 29.
        fields.put(TeamFieldEnum.Name, name.length() > TEAM_NAME_MAX ? name.substring(0, TEAM_NAME_MAX) : name.toString());
        DialogMaker.showProgressDialog(context, "正在创建群…");
        NIMClient.getService(TeamService.class).createTeam(fields, TeamTypeEnum.Advanced, "", memberAccounts)
                .setCallback(new RequestCallbackWrapper<CreateTeamResult>() {
                    @Override
                    public void onResult(int code, CreateTeamResult result, Throwable exception) {
                        if (code != ResponseCode.RES_SUCCESS) {
                            DialogMaker.dismissProgressDialog();
                            // The error code goes into the toast and no server call is made.
                            ToastHelper.showToast(context, "创建失败，错误码：" + code);
                            return;
                        }
                        register(context, result.getTeam());
                    }
                });
    }

    private static void register(Context context, Team team) {
        ApiHttpClient.getInstance().createGroup(team.getId(), new BaseApiHttpCallback<String>() {
            @Override
            public void onSuccess(String data, String msg) {
                DialogMaker.dismissProgressDialog();
                ToastHelper.showToast(context, "创建群成功");
                SessionHelper.startTeamSession(context, team.getId());
            }

            @Override
            public void onFailed(int code, String msg) {
                DialogMaker.dismissProgressDialog();
                // The dialog is dismissed before the base callback handles the failure, and no
                // chat is opened.
                super.onFailed(code, msg);
            }
        });
    }
}
