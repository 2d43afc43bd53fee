/*
 * Plain holder of one recommendation category as two strings, with no validation or defaults. Both
 * stay null until set.
 */
package com.ralrora.assistantaz.bean;

/**
 * 爆款推荐的分类
 */
public class RecommendSort {
    /** 分类编号，取推荐列表时作 itemtype */
    private String itemtype;
    /** 分类名称 */
    private String itemname;

    public String getItemtype() {
        return itemtype;
    }

    public void setItemtype(String itemtype) {
        this.itemtype = itemtype;
    }

    public String getItemname() {
        return itemname;
    }

    public void setItemname(String itemname) {
        this.itemname = itemname;
    }
}
