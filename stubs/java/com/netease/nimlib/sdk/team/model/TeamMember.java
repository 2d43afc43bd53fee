/* Stand-in for the NIM IM SDK, which no registry here serves: one member of a team. */
package com.netease.nimlib.sdk.team.model;

import java.io.Serializable;

/**
 * In the SDK, TeamMember is an interface without these setters; here they change only this object.
 */
public class TeamMember implements Serializable {
    private final String tid;
    private final String account;
    private String teamNick;

    public TeamMember(String tid, String account) {
        this.tid = tid;
        this.account = account;
    }

    public String getTid() { return tid; }
    public String getAccount() { return account; }
    public String getTeamNick() { return teamNick; }
    public void setTeamNick(String teamNick) { this.teamNick = teamNick; }

    // ---- 成员禁言 ----
    private boolean mute;
    public boolean isMute() { return mute; }
    public void setMute(boolean mute) { this.mute = mute; }
}
