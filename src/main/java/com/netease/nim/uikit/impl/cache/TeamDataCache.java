/*
 * Eagerly created singleton that holds no data itself; each lookup is forwarded to the team
 * provider registered with NimUIKit.
 */
package com.netease.nim.uikit.impl.cache;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.team.model.Team;

/**
 * 群资料缓存：取 UIKit 的群资料提供者
 */
public class TeamDataCache {
    private static final TeamDataCache instance = new TeamDataCache();

    public static TeamDataCache getInstance() {
        return instance;
    }

    /** 我所在的群，不在则为 null */
    public Team getTeamById(String teamId) {
        return NimUIKit.getTeamProvider().getTeamById(teamId);
    }
}
