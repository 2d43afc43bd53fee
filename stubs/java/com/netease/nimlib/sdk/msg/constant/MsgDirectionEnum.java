/* Stand-in for the NIM IM SDK, which no registry here serves: sent by this account (Out) or received (In). */
package com.netease.nimlib.sdk.msg.constant;

public enum MsgDirectionEnum {
    Out, In
}
