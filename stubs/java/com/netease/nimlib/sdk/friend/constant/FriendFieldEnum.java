/* Stand-in for the NIM IM SDK, which no registry here serves: the fields of a friend this account may change. */
package com.netease.nimlib.sdk.friend.constant;

public enum FriendFieldEnum {
    ALIAS
}
