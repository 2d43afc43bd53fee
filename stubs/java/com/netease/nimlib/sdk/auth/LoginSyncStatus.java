/* Stand-in for the NIM IM SDK, which no registry here serves: the data sync that follows a login. */
package com.netease.nimlib.sdk.auth;

public enum LoginSyncStatus {
    NO_BEGIN, BEGIN_SYNC, SYNC_COMPLETED
}
