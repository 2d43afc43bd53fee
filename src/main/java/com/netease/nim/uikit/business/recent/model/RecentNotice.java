/*
 * A lightweight RecentContact that carries only a notice type, a title and an unread count, so
 * notices can sit in the same list as real recent conversations. Every other getter of the
 * interface returns null, 0 or false, and the interface setters do nothing. Code that reads
 * message fields from a RecentNotice must cope with those empty values.
 */
package com.netease.nim.uikit.business.recent.model;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.Map;

/**
 * Notice entry shown in the recent contact list
 */
public class RecentNotice implements RecentContact {

    /**
     * Notice category. CustomNoticeRecentViewHolder treats 0 as a system notice and any other
     * value as a trade notice.
     */
    private int type;

    private String title;

    private int unreadCount;

    /**
     * Leaves type and unreadCount at 0 and title null.
     */
    public RecentNotice(){

    }

    /**
     * The unread count starts at 0, so the notice shows no badge until setUnreadCount raises it.
     */
    public RecentNotice(int type, String title){
        this.type = type;
        this.title = title;
    }

    public RecentNotice(int type, String title, int unreadCount){
        this.type = type;
        this.title = title;
        this.unreadCount = unreadCount;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String getContactId() {
        // A notice has no conversation partner, so callers that key on the contact id get null
        // here.
        return null;
    }

    @Override
    public SessionTypeEnum getSessionType() {
        return null;
    }

    @Override
    public String getFromAccount() {
        return null;
    }

    @Override
    public String getFromNick() {
        return null;
    }

    @Override
    public String getRecentMessageId() {
        return null;
    }

    @Override
    public void setMsgStatus(MsgStatusEnum status) {

    }

    @Override
    public MsgStatusEnum getMsgStatus() {
        return null;
    }

    @Override
    public String getContent() {
        return null;
    }

    @Override
    public long getTime() {
        // No timestamp is stored, so the time is always 0.
        return 0;
    }

    @Override
    public MsgTypeEnum getMsgType() {
        return null;
    }

    @Override
    public int getUnreadCount() {
        return unreadCount;
    }

    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }

    @Override
    public MsgAttachment getAttachment() {
        return null;
    }

    @Override
    public Map<String, Object> getExtension() {
        return null;
    }

    @Override
    public void setExtension(Map<String, Object> extension) {

    }

    @Override
    public boolean setLastMsg(IMMessage message) {
        // Always returns false: a message is never taken as the notice's last message.
        return false;
    }

    @Override
    public void setTag(long tag) {

    }

    @Override
    public long getTag() {
        return 0;
    }

    @Override
    public String toString() {
        // Lists only the three stored fields, because every interface value is empty.
        return "RecentNotice{" +
                "type=" + type +
                ", title='" + title + '\'' +
                ", unreadCount=" + unreadCount +
                '}';
    }
}
