/* Stand-in for the NIM IM SDK, which no registry here serves: the unread count of system messages. */
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.NimCloud;

public class SystemMessageService {
    public int querySystemMessageUnreadCountBlock() {
        return NimCloud.get().systemUnread();
    }

    public void resetSystemMessageUnreadCount() {
        NimCloud.get().resetSystemUnread();
    }
}
