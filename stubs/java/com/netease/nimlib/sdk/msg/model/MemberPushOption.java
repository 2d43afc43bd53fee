/* Stand-in for the NIM IM SDK, which no registry here serves: a team message pushed to chosen members even if they muted the team (@). */
package com.netease.nimlib.sdk.msg.model;

import java.io.Serializable;
import java.util.List;

public class MemberPushOption implements Serializable {
    private boolean forcePush;
    private List<String> forcePushList;
    private String forcePushContent;

    public boolean isForcePush() { return forcePush; }
    public void setForcePush(boolean forcePush) { this.forcePush = forcePush; }
    /** null: every member */
    public List<String> getForcePushList() { return forcePushList; }
    public void setForcePushList(List<String> forcePushList) { this.forcePushList = forcePushList; }
    public String getForcePushContent() { return forcePushContent; }
    public void setForcePushContent(String forcePushContent) { this.forcePushContent = forcePushContent; }
}
