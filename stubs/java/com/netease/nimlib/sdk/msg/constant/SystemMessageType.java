/* Stand-in for the NIM IM SDK, which no registry here serves: kinds of system message. */
package com.netease.nimlib.sdk.msg.constant;

public enum SystemMessageType {
    AddFriend
}
