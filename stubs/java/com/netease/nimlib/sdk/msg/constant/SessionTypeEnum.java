/* Stand-in for the NIM IM SDK, which no registry here serves: the kind of a session. */
package com.netease.nimlib.sdk.msg.constant;

public enum SessionTypeEnum {
    None, P2P, Team, System
}
