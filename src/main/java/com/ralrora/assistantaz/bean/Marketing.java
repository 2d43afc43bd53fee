/*
 * Models one page of marketing material as a list of entries. Each entry has an id, text, an
 * optional video address and a list of image addresses, each wrapped in its own object. The lists
 * start empty rather than null, so a page or entry built without those fields can still be
 * iterated.
 */
package com.ralrora.assistantaz.bean;

import java.util.ArrayList;

/**
 * 营销素材的一页
 */
public class Marketing {
    /**
     * Initialised empty, so a page with no entries yields a usable empty list. The setter stores
     * the given list itself, not a copy.
     */
    private ArrayList<MarketingList> marketingdata = new ArrayList<>();

    public ArrayList<MarketingList> getMarketingdata() {
        return marketingdata;
    }

    public void setMarketingdata(ArrayList<MarketingList> marketingdata) {
        this.marketingdata = marketingdata;
    }

    /** 一条素材：文案、视频地址（"" 为没有视频）和图片 */
    public static class MarketingList {
        private String marketingid;
        private String content;
        private String videourl;
        /**
         * Also starts empty, so an entry without images gives zero images instead of null.
         */
        private ArrayList<ImageUrl> imglist = new ArrayList<>();

        public String getMarketingid() {
            return marketingid;
        }

        public void setMarketingid(String marketingid) {
            this.marketingid = marketingid;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getVideourl() {
            return videourl;
        }

        public void setVideourl(String videourl) {
            this.videourl = videourl;
        }

        public ArrayList<ImageUrl> getImglist() {
            return imglist;
        }

        public void setImglist(ArrayList<ImageUrl> imglist) {
            this.imglist = imglist;
        }

        /**
         * Each image address sits in its own object, one imgurl string per image.
         */
        public static class ImageUrl {
            private String imgurl;

            public String getImgurl() {
                return imgurl;
            }

            public void setImgurl(String imgurl) {
                this.imgurl = imgurl;
            }
        }
    }
}
