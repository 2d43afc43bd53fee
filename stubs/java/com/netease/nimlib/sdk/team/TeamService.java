/* Stand-in for the NIM IM SDK, which no registry here serves: teams of this account and their members. */
package com.netease.nimlib.sdk.team;

import com.netease.nimlib.NimCloud;
import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.team.constant.TeamFieldEnum;
import com.netease.nimlib.sdk.team.constant.TeamTypeEnum;
import com.netease.nimlib.sdk.team.model.CreateTeamResult;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.team.model.TeamMember;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TeamService {
    /** This account creates a team with the given members; unknown accounts are the failed ones. */
    public InvocationFuture<CreateTeamResult> createTeam(Map<TeamFieldEnum, Serializable> fields, TeamTypeEnum type,
                                                         String postscript, List<String> members) {
        NimCloud cloud = NimCloud.get();
        if (cloud.account() == null) {
            return new InvocationFuture<CreateTeamResult>().finish(ResponseCode.RES_FORBIDDEN, null);
        }
        // Only the Name field is read and postscript is ignored in this stub, unlike the NIM SDK,
        // which applies the other team fields and sends the postscript with the invitations.
        Team team = cloud.createTeam((String) fields.get(TeamFieldEnum.Name), type, members);
        List<String> failed = new ArrayList<>();
        for (String account : members) {
            if (cloud.member(team.getId(), account) == null) {
                failed.add(account);
            }
        }
        return new InvocationFuture<CreateTeamResult>().finish(ResponseCode.RES_SUCCESS, new CreateTeamResult(team, failed));
    }

    public List<Team> queryTeamListBlock() {
        return NimCloud.get().teamsOf(NimCloud.get().account());
    }

    /** The team if this account is in it, else null. */
    public Team queryTeamBlock(String tid) {
        return NimCloud.get().member(tid, NimCloud.get().account()) == null ? null : NimCloud.get().team(tid);
    }

    public InvocationFuture<List<TeamMember>> queryMemberList(String tid) {
        return new InvocationFuture<List<TeamMember>>().finish(ResponseCode.RES_SUCCESS, NimCloud.get().membersOf(tid));
    }

    public TeamMember queryTeamMemberBlock(String tid, String account) {
        return NimCloud.get().member(tid, account);
    }

    /** A team's card from the server, member or not. */
    public InvocationFuture<Team> searchTeam(String tid) {
        Team team = NimCloud.get().team(tid);
        return new InvocationFuture<Team>().finish(team == null ? ResponseCode.RES_ENONEXIST : ResponseCode.RES_SUCCESS, team);
    }

    // ---- 禁言：只有群主可以设置 ----
    public InvocationFuture<Void> muteAllTeamMember(String tid, boolean mute) {
        return new InvocationFuture<Void>().finish(NimCloud.get().mute(tid, null, mute, NimCloud.get().account()), null);
    }

    public InvocationFuture<Void> muteTeamMember(String tid, String account, boolean mute) {
        return new InvocationFuture<Void>().finish(NimCloud.get().mute(tid, account, mute, NimCloud.get().account()), null);
    }

    /** 被禁言的成员（本地数据，可修改的列表） */
    public List<TeamMember> queryMutedTeamMembers(String tid) {
        List<TeamMember> muted = new ArrayList<>();
        for (TeamMember m : NimCloud.get().membersOf(tid)) {
            if (m.isMute()) {
                muted.add(m);
            }
        }
        return muted;
    }
}
