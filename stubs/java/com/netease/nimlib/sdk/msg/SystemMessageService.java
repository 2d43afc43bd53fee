/* Stand-in for the NIM IM SDK, which no registry here serves: the unread count of system messages. */
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.NimCloud;
import com.netease.nimlib.sdk.msg.constant.SystemMessageStatus;
import com.netease.nimlib.sdk.msg.model.SystemMessage;

import java.util.List;

public class SystemMessageService {
    public int querySystemMessageUnreadCountBlock() {
        return NimCloud.get().systemUnread();
    }

    public void resetSystemMessageUnreadCount() {
        NimCloud.get().resetSystemUnread();
    }

    /** This account's system messages, newest first, from offset. */
    public List<SystemMessage> querySystemMessagesBlock(int offset, int limit) {
        List<SystemMessage> all = NimCloud.get().systemMessagesOf(NimCloud.get().account());
        return all.subList(Math.min(offset, all.size()), Math.min(offset + limit, all.size()));
    }

    public void setSystemMessageStatus(long messageId, SystemMessageStatus status) {
        for (SystemMessage m : NimCloud.get().systemMessagesOf(NimCloud.get().account())) {
            if (m.getMessageId() == messageId) {
                m.setStatus(status);
            }
        }
    }
}
