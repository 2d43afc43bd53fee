/*
 * Serializable holder for a purchase link response: coupon and share links, the pwd text and an
 * optional nested Tips. Every field is a plain string or the Tips object with simple accessors, so
 * this class only stores values and enforces none of the rules described for them.
 */
package com.ralrora.assistantaz.bean;

import java.io.Serializable;

/**
 * 淘宝推广链接：couponlink 领券购买地址，shareshortlink 分享短链，pwd 淘口令，tips 购买前提示
 */
public class Alibc implements Serializable {
    private String pid;
    private String couponlink;
    private String shareshortlink;
    private String pwd;
    /**
     * Tips implements Serializable itself; without that, serializing an Alibc with non-null tips
     * would throw NotSerializableException.
     */
    private Tips tips;

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getCouponlink() {
        return couponlink;
    }

    public void setCouponlink(String couponlink) {
        this.couponlink = couponlink;
    }

    public String getShareshortlink() {
        return shareshortlink;
    }

    public void setShareshortlink(String shareshortlink) {
        this.shareshortlink = shareshortlink;
    }

    public String getPwd() {
        return pwd;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public Tips getTips() {
        return tips;
    }

    public void setTips(Tips tips) {
        this.tips = tips;
    }

    /** 购买前提示：type "hb" 为红包提示（key 相同只提示一次），其他为比价提示（ruleurl 为规则页） */
    public static class Tips implements Serializable {
        private String type;
        /**
         * Stored as given; the once-per-key rule in the class comment is not enforced here.
         */
        private String key;
        /**
         * Kept as plain text; no check is made on its form.
         */
        private String ruleurl;
        private String title;
        private String content;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public String getRuleurl() {
            return ruleurl;
        }

        public void setRuleurl(String ruleurl) {
            this.ruleurl = ruleurl;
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
    }
}
