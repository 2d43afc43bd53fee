/*
 * Models one page of recommended items as a list that starts empty. Each entry pairs an id string
 * with a CommodityDetails290 object.
 */
package com.ralrora.assistantaz.bean;

import java.util.ArrayList;

/**
 * 爆款推荐的一页
 */
public class Recommend373 {
    /**
     * Starts empty, so a page with no items iterates as zero entries. The setter keeps the passed
     * list itself, not a copy.
     */
    private ArrayList<RecommendList> recommendList = new ArrayList<>();

    public ArrayList<RecommendList> getRecommendList() {
        return recommendList;
    }

    public void setRecommendList(ArrayList<RecommendList> recommendList) {
        this.recommendList = recommendList;
    }

    /** 一条推荐：编号（一键发圈时作 recommentid）和推荐的商品 */
    public static class RecommendList {
        private String id;
        /**
         * Null until set. Nothing in this class fills it.
         */
        private CommodityDetails290 commodityDetails290;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public CommodityDetails290 getCommodityDetails290() {
            return commodityDetails290;
        }

        public void setCommodityDetails290(CommodityDetails290 commodityDetails290) {
            this.commodityDetails290 = commodityDetails290;
        }
    }
}
