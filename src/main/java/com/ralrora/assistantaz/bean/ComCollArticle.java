/*
 * Serializable business-school article entry: title, image URL, click and share counts, and a
 * link, all kept as strings with plain accessors.
 */
package com.ralrora.assistantaz.bean;

import java.io.Serializable;

/**
 * 商学院文章
 */
public class ComCollArticle implements Serializable {
    private String title;
    private String imgurl;
    /**
     * Counts are strings, so they display as received and must be parsed before any arithmetic.
     */
    private String clicknum;
    private String sharenum;
    /**
     * Stored as given, with no check of its form.
     */
    private String link;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImgurl() {
        return imgurl;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

    public String getClicknum() {
        return clicknum;
    }

    public void setClicknum(String clicknum) {
        this.clicknum = clicknum;
    }

    public String getSharenum() {
        return sharenum;
    }

    public void setSharenum(String sharenum) {
        this.sharenum = sharenum;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }
}
