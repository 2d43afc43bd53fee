/*
 * Serializable bean for one system notice: a numeric id, an update time, full and short titles,
 * body text and a main image reference, all stored exactly as given through plain accessors.
 */
package com.welmero.im.notice.model;

import java.io.Serializable;

/**
 * 系统公告
 */
public class SystemNoticeInfo implements Serializable {
    private int id;
    /**
     * Kept as text; nothing here parses or validates the time format.
     */
    private String updateTime;
    private String title;
    private String shortTitle;
    private String content;
    private String mainImg;

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public String getUpdateTime() { return updateTime; }
    public void setUpdateTime(String updateTime) { this.updateTime = updateTime; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getShortTitle() { return shortTitle; }
    public void setShortTitle(String shortTitle) { this.shortTitle = shortTitle; }
    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
    public String getMainImg() { return mainImg; }
    public void setMainImg(String mainImg) { this.mainImg = mainImg; }
}
