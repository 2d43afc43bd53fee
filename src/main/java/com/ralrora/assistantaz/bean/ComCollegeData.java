/*
 * Serializable wrapper around a list of newcomer tutorial entries. Each NewHand carries a type
 * flag, title and type title, image URL, click count and a link, all as strings with no logic.
 */
package com.ralrora.assistantaz.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 商学院：新手教程
 */
public class ComCollegeData implements Serializable {
    /**
     * Null until set, not an empty list, so callers must check for null before iterating.
     */
    private List<NewHand> newhand;

    public List<NewHand> getNewhand() {
        return newhand;
    }

    public void setNewhand(List<NewHand> newhand) {
        this.newhand = newhand;
    }

    /** 新手教程：type 为 "1" 时是视频 */
    public static class NewHand implements Serializable {
        /**
         * Kept as text, so a test for video must compare strings; null or any value other than "1"
         * does not match.
         */
        private String type;
        private String title;
        private String imgurl;
        private String clicknum;
        private String typetitle;
        private String link;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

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

        /**
         * Click count as text, shown as received.
         */
        public String getClicknum() {
            return clicknum;
        }

        public void setClicknum(String clicknum) {
            this.clicknum = clicknum;
        }

        public String getTypetitle() {
            return typetitle;
        }

        public void setTypetitle(String typetitle) {
            this.typetitle = typetitle;
        }

        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
        }
    }
}
