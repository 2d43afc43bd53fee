/* Stand-in for the NIM IM SDK, which no registry here serves: how a friend is added. */
package com.netease.nimlib.sdk.friend.constant;

public enum VerifyType {
    DIRECT_ADD, VERIFY_REQUEST
}
