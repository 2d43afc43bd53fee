/*
 * Reads teams and team members from the SDK with blocking calls. fetchTeamById instead searches
 * asynchronously and reports the result through SimpleCallback.
 */
package com.netease.nim.uikit.api.model.team;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.team.model.TeamMember;

import java.util.List;
import com.netease.nim.uikit.api.model.SimpleCallback;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.ResponseCode;

/**
 * 群资料：取 SDK 本地的群与群成员
 */
public class TeamProvider {
    /** 我所在的群，不在则为 null */
    public Team getTeamById(String teamId) {
        return NIMClient.getService(TeamService.class).queryTeamBlock(teamId);
    }

    public List<Team> getAllTeams() {
        return NIMClient.getService(TeamService.class).queryTeamListBlock();
    }

    public TeamMember getTeamMember(String teamId, String account) {
        return NIMClient.getService(TeamService.class).queryTeamMemberBlock(teamId, account);
    }

    /** 从服务器取群资料（不在群里也可取） */
    public void fetchTeamById(String teamId, SimpleCallback<Team> callback) {
        // Success means the code equals RES_SUCCESS. The result and code are passed through either
        // way, so the caller can look at the code when a search fails.
        NIMClient.getService(TeamService.class).searchTeam(teamId).setCallback(new RequestCallbackWrapper<Team>() {
            @Override
            public void onResult(int code, Team result, Throwable exception) {
                callback.onResult(code == ResponseCode.RES_SUCCESS, result, code);
            }
        });
    }
}
