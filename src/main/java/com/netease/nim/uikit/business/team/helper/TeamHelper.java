package com.netease.nim.uikit.business.team.helper;

import com.netease.nim.uikit.business.contact.selector.activity.ContactSelectActivity;

import java.util.ArrayList;

/**
 * 群相关的设置
 */
public class TeamHelper {
    /** 建群选人：不列出已在群里的账号，加上自己最多 teamCapacity 人，至少选 1 人 */
    public static ContactSelectActivity.Option getCreateContactSelectOption(ArrayList<String> memberAccounts, int teamCapacity) {
        ContactSelectActivity.Option option = new ContactSelectActivity.Option();
        option.title = "创建群";
        option.itemFilter = memberAccounts;
        option.maxSelectNum = teamCapacity - 1;
        option.maxSelectedTip = "最多选择" + option.maxSelectNum + "人";
        option.minSelectNum = 1;
        option.minSelectedTip = "请至少选择1人";
        return option;
    }
}
