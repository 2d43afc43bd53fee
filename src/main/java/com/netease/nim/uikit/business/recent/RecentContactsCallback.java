/*
 * Hooks the recent-contacts list into the app: load and unread-count events, row clicks and
 * deletions, and the digest text for custom and tip messages.
 */
package com.netease.nim.uikit.business.recent;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.model.RecentContact;

/**
 * 最近会话列表交给应用的事件与摘要
 */
public interface RecentContactsCallback {
    /** 列表已加载 */
    void onRecentContactsLoaded();

    /** 未读总数变化 */
    void onUnreadCountChange(int unreadCount);

    /**
     * Receives the row's RecentContact, which may be a RecentNotice row.
     */
    void onItemClick(RecentContact recent);

    /** 自定义消息的摘要，null 时显示默认文字 */
    String getDigestOfAttachment(RecentContact recent, MsgAttachment attachment);

    /** 提示消息的摘要，null 时显示消息内容 */
    String getDigestOfTipMsg(RecentContact recent);

    /** 会话被删除 */
    void onDelete(RecentContact recent);
}
