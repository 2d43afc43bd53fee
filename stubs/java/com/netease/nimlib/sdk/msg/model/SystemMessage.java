/* Stand-in for the NIM IM SDK, which no registry here serves: a system message (a friend request or its answer). */
package com.netease.nimlib.sdk.msg.model;

import com.netease.nimlib.sdk.msg.constant.SystemMessageStatus;
import com.netease.nimlib.sdk.msg.constant.SystemMessageType;

import java.io.Serializable;

public class SystemMessage implements Serializable {
    private final long messageId;
    private final SystemMessageType type;
    private final String fromAccount;
    private final String targetId;
    private final String content;
    private final Object attachObject;
    private final long time;
    private SystemMessageStatus status = SystemMessageStatus.init;

    public SystemMessage(long messageId, SystemMessageType type, String fromAccount, String targetId, String content,
                         Object attachObject, long time) {
        this.messageId = messageId;
        this.type = type;
        this.fromAccount = fromAccount;
        this.targetId = targetId;
        this.content = content;
        this.attachObject = attachObject;
        this.time = time;
    }

    public long getMessageId() { return messageId; }
    public SystemMessageType getType() { return type; }
    public String getFromAccount() { return fromAccount; }
    public String getTargetId() { return targetId; }
    public String getContent() { return content; }
    /**
     * This stub always returns null, ignoring the message's content, whereas the NIM SDK returns
     * the custom extension text that came with the system message.
     */
    public String getCustomInfo() { return null; }
    public Object getAttachObject() { return attachObject; }
    public long getTime() { return time; }
    public SystemMessageStatus getStatus() { return status; }
    public void setStatus(SystemMessageStatus status) { this.status = status; }
}
