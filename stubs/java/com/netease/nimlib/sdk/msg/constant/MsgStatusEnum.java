/* Stand-in for the NIM IM SDK, which no registry here serves: a message's state (sent or read). */
package com.netease.nimlib.sdk.msg.constant;

public enum MsgStatusEnum {
    draft, sending, success, fail, read, unread
}
