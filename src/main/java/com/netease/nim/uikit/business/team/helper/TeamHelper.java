/*
 * Team helpers: contact selector options for creating a team, and a comparator that puts the
 * team's creator first and orders everyone else by account.
 */
package com.netease.nim.uikit.business.team.helper;

import com.netease.nim.uikit.business.contact.selector.activity.ContactSelectActivity;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.team.model.TeamMember;

import java.util.ArrayList;
import java.util.Comparator;

/**
 * 群相关的设置
 */
public class TeamHelper {
    /** 建群选人：不列出已在群里的账号，加上自己最多 teamCapacity 人，至少选 1 人 */
    public static ContactSelectActivity.Option getCreateContactSelectOption(ArrayList<String> memberAccounts, int teamCapacity) {
        ContactSelectActivity.Option option = new ContactSelectActivity.Option();
        option.title = "创建群";
        // Accounts in this list are left out of the selector.
        option.itemFilter = memberAccounts;
        // One slot is kept for the creator: a capacity of 200 allows picking 199.
        option.maxSelectNum = teamCapacity - 1;
        option.maxSelectedTip = "最多选择" + option.maxSelectNum + "人";
        option.minSelectNum = 1;
        option.minSelectedTip = "请至少选择1人";
        return option;
    }

    // ---- 群成员排序：群主在前，其余按账号 ----
    public static final Comparator<TeamMember> teamMemberComparator = (a, b) -> {
        // The team is looked up on every comparison from a's tid, so both members are taken to be
        // in the same team; for an unknown team owner is null, neither side matches, and order
        // falls to account alone.
        Team team = NimUIKit.getTeamProvider().getTeamById(a.getTid());
        String owner = team == null ? null : team.getCreator();
        // Example: owner "c", a = "c", b = "a": the sides differ and a is the owner, so -1 puts
        // "c" before "a".
        if (a.getAccount().equals(owner) != b.getAccount().equals(owner)) {
            return a.getAccount().equals(owner) ? -1 : 1;
        }
        return a.getAccount().compareTo(b.getAccount());
    };
}
