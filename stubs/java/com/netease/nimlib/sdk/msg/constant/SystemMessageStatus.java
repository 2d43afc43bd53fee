/* Stand-in for the NIM IM SDK, which no registry here serves: how a system message was answered. */
package com.netease.nimlib.sdk.msg.constant;

public enum SystemMessageStatus {
    init, passed, declined
}
