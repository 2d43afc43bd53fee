/*
 * Builds unsorted contact rows for the requested item types, in the order the types were given.
 * Friends come from the friend service under their alias or user name, and teams come from the
 * team provider under their team name. Both are filtered by a case-insensitive substring match on
 * that name. Each row wraps a small IContact that carries only the id and the name.
 */
package com.netease.nim.uikit.business.contact.core.provider;

import android.text.TextUtils;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.contact.core.item.AbsContactItem;
import com.netease.nim.uikit.business.contact.core.item.ContactItem;
import com.netease.nim.uikit.business.contact.core.item.ItemTypes;
import com.netease.nim.uikit.business.contact.core.model.IContact;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.team.model.Team;

import java.util.ArrayList;
import java.util.List;

/**
 * 通讯录数据：所给类型（ItemTypes.FRIEND 好友，不含黑名单里的；ItemTypes.TEAM 我的群）中名字含关键字的
 */
public class ContactDataProvider {
    private final int[] itemTypes;

    /**
     * provide ignores type codes other than ItemTypes.FRIEND and ItemTypes.TEAM, and passing no
     * types gives an empty list.
     */
    public ContactDataProvider(int... itemTypes) {
        this.itemTypes = itemTypes;
    }

    /** query 为空时取全部 */
    public List<AbsContactItem> provide(String query) {
        List<AbsContactItem> items = new ArrayList<>();
        for (int type : itemTypes) {
            if (type == ItemTypes.FRIEND) {
                FriendService friends = NIMClient.getService(FriendService.class);
                for (String account : friends.getFriendAccounts()) {
                    String alias = NimUIKit.getContactProvider().getAlias(account);
                    // An empty alias falls back to the user name, and the chosen name is what both
                    // the search and the shown row use.
                    String name = TextUtils.isEmpty(alias) ? UserInfoHelper.getUserName(account) : alias;
                    if (!friends.isInBlackList(account) && matches(query, name)) {
                        items.add(new ContactItem(contact(account, name), type));
                    }
                }
            } else if (type == ItemTypes.TEAM) {
                for (Team team : NimUIKit.getTeamProvider().getAllTeams()) {
                    if (matches(query, team.getName())) {
                        items.add(new ContactItem(contact(team.getId(), team.getName()), type));
                    }
                }
            }
        }
        return items;
    }

    private static boolean matches(String query, String name) {
        // An empty or null query matches everything, even a null name. Otherwise a null name never
        // matches, and for example the query "Li" matches "alice".
        return TextUtils.isEmpty(query) || (name != null && name.toLowerCase().contains(query.toLowerCase()));
    }

    private static IContact contact(String id, String name) {
        return new IContact() {
            @Override
            public String getContactId() {
                return id;
            }

            @Override
            public String getDisplayName() {
                return name;
            }
        };
    }
}
