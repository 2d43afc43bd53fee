/*
 * Stand-in for the NIM IM SDK (CustomMessageConfig), which no registry here serves: a message's roaming, push and
 * unread-count switches. This stand-in keeps every message in each account's store and does not apply them.
 */
package com.netease.nimlib.sdk.msg.model;

import java.io.Serializable;

public class CustomMessageConfig implements Serializable {
    public boolean enableHistory = true;
    public boolean enablePush = true;
    public boolean enableUnreadCount = true;
}
