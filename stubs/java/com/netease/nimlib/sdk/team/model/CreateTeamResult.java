/* Stand-in for the NIM IM SDK, which no registry here serves: the team made and the accounts that could not join. */
package com.netease.nimlib.sdk.team.model;

import java.util.ArrayList;
import java.util.List;

public class CreateTeamResult {
    private final Team team;
    private final ArrayList<String> failedInviteAccounts;

    public CreateTeamResult(Team team, List<String> failedInviteAccounts) {
        this.team = team;
        this.failedInviteAccounts = new ArrayList<>(failedInviteAccounts);
    }

    public Team getTeam() { return team; }
    public ArrayList<String> getFailedInviteAccounts() { return failedInviteAccounts; }
}
