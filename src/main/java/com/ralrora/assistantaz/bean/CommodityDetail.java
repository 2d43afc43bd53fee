/*
 * Serializable payload for the goods detail screen. It bundles one CommodityDetails290, shop name
 * and logo, three rating strings, the coupon start and end times, the collect id and a list of
 * recommended goods. It holds no logic; every field is set and read through plain accessors.
 */
package com.ralrora.assistantaz.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 商品详情页数据：商品、店铺、推荐商品，以及当前用户是否已收藏（collectid）
 */
public class CommodityDetail implements Serializable {
    /**
     * The same CommodityDetails290 type is used for the main goods and for each recommendation, so
     * both carry the same fields.
     */
    private CommodityDetails290 goods;
    private String shopName;
    private String shopLogo;
    /** 宝贝描述评分 */
    private String descScore;
    /** 卖家服务评分 */
    private String serviceScore;
    /** 物流服务评分 */
    private String logisticsScore;
    /** 券开始时间 */
    private String startTime;
    /** 券结束时间 */
    private String endTime;
    /** 已收藏时为收藏编号，否则为空 */
    private String collectid;
    /**
     * Declared as ArrayList rather than List, and null until set.
     */
    private ArrayList<CommodityDetails290> recommend;

    public CommodityDetails290 getGoods() {
        return goods;
    }

    public void setGoods(CommodityDetails290 goods) {
        this.goods = goods;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getShopLogo() {
        return shopLogo;
    }

    public void setShopLogo(String shopLogo) {
        this.shopLogo = shopLogo;
    }

    public String getDescScore() {
        return descScore;
    }

    public void setDescScore(String descScore) {
        this.descScore = descScore;
    }

    public String getServiceScore() {
        return serviceScore;
    }

    public void setServiceScore(String serviceScore) {
        this.serviceScore = serviceScore;
    }

    public String getLogisticsScore() {
        return logisticsScore;
    }

    public void setLogisticsScore(String logisticsScore) {
        this.logisticsScore = logisticsScore;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    /**
     * Check for both null and empty before treating the goods as collected.
     */
    public String getCollectid() {
        return collectid;
    }

    public void setCollectid(String collectid) {
        this.collectid = collectid;
    }

    public ArrayList<CommodityDetails290> getRecommend() {
        return recommend;
    }

    public void setRecommend(ArrayList<CommodityDetails290> recommend) {
        this.recommend = recommend;
    }
}
