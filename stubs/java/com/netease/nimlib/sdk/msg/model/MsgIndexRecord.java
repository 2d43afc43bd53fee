/* Stand-in for the NIM IM SDK, which no registry here serves: a session's messages that match a search. */
package com.netease.nimlib.sdk.msg.model;

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

public class MsgIndexRecord {
    private final IMMessage message;
    private final int count;
    private final String query;

    public MsgIndexRecord(IMMessage message, int count, String query) {
        this.message = message;
        this.count = count;
        this.query = query;
    }

    public String getSessionId() { return message.getSessionId(); }
    public SessionTypeEnum getSessionType() { return message.getSessionType(); }
    /** the newest matching message */
    public IMMessage getMessage() { return message; }
    public int getCount() { return count; }
    public String getQuery() { return query; }
}
