/*
 * Holds one page of system messages plus the search time that fetched it. The nested Message type
 * carries each message's id, title, content, creation time and read flag, all as strings.
 */
package com.ralrora.assistantaz.bean;

import java.io.Serializable;

/**
 * 系统消息分页：searchtime 为本次查询的时间，下一页原样带回
 */
public class NewsDetails implements Serializable {
    private String searchtime;
    /**
     * Starts as null, not as an empty list. A page whose messages were never set must be
     * null-checked before iterating.
     */
    private java.util.List<Message> messagedata;

    public String getSearchtime() {
        return searchtime;
    }

    public void setSearchtime(String searchtime) {
        this.searchtime = searchtime;
    }

    public java.util.List<Message> getMessagedata() {
        return messagedata;
    }

    public void setMessagedata(java.util.List<Message> messagedata) {
        this.messagedata = messagedata;
    }

    /** 一条系统消息；isread 为 "1" 时已读 */
    public static class Message implements Serializable {
        private String messageid;
        private String title;
        private String content;
        /**
         * The creation time is kept as the text received. No parsing or time zone handling happens
         * here.
         */
        private String createtime;
        /**
         * The read flag is text, so code that marks a message read must set the exact string that
         * is compared elsewhere.
         */
        private String isread;

        public String getMessageid() {
            return messageid;
        }

        public void setMessageid(String messageid) {
            this.messageid = messageid;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getCreatetime() {
            return createtime;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
        }

        public String getIsread() {
            return isread;
        }

        public void setIsread(String isread) {
            this.isread = isread;
        }
    }
}
