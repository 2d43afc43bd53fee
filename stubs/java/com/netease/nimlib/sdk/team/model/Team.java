/* Stand-in for the NIM IM SDK, which no registry here serves: a team (group chat). */
package com.netease.nimlib.sdk.team.model;

import com.netease.nimlib.sdk.team.constant.TeamTypeEnum;

import java.io.Serializable;

/**
 * In the SDK, Team is an interface filled in from the server; here it is a class the app builds,
 * and its setters change only this object.
 */
public class Team implements Serializable {
    private final String id;
    private String name;
    private String icon;
    private final TeamTypeEnum type;
    private final String creator;
    private final long createTime;
    private int memberCount;

    public Team(String id, String name, String icon, TeamTypeEnum type, String creator, long createTime) {
        this.id = id;
        this.name = name;
        this.icon = icon;
        this.type = type;
        this.creator = creator;
        this.createTime = createTime;
    }

    public String getId() { return id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getIcon() { return icon; }
    public TeamTypeEnum getType() { return type; }
    public String getCreator() { return creator; }
    public long getCreateTime() { return createTime; }
    public int getMemberCount() { return memberCount; }
    public void setMemberCount(int memberCount) { this.memberCount = memberCount; }

    // ---- 群禁言 ----
    private boolean allMute;
    public boolean isAllMute() { return allMute; }
    public void setAllMute(boolean allMute) { this.allMute = allMute; }
}
