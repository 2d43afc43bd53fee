/*
 * Serializable goods record read by list and detail screens. RecommendAdapter373 reads name, desc,
 * imageUrl, price, cost, coupon, sales, normalCommission and hasCoupon directly, and parses
 * cpsType with fastjson into a CpsType. Prices, counts and links are strings shown verbatim, while
 * the last three booleans hold list selection state.
 */
package com.ralrora.assistantaz.bean;

import java.io.Serializable;

/**
 * 商品；couponInfo、cpsType、imageList 为 JSON 文本
 */
public class CommodityDetails290 implements Serializable {
    private String id;
    private String name;
    /** 券后价 */
    private String price;
    /** 原价 */
    private String cost;
    /** 券面额 */
    private String coupon;
    /** 销量 */
    private String sales;
    /** 预估收益 */
    private String normalCommission;
    /**
     * Shown by RecommendAdapter373 as the recommendation text under the name.
     */
    private String desc;
    /**
     * Main picture; RecommendAdapter373 loads it with rounded corners.
     */
    private String imageUrl;
    /**
     * JSON text rather than a list, so it must be parsed before single images can be read.
     */
    private String imageList;
    /**
     * JSON text like imageList; nothing in this class decodes it.
     */
    private String couponInfo;
    /**
     * JSON object text; RecommendAdapter373 parses it into CpsType only when it is non-null, and
     * otherwise passes a null code on.
     */
    private String cpsType;
    private String source;
    private String sourceId;
    private String discount;
    private String save;
    private String rankingNum;
    private String shareshortlink;
    private String dateTime;
    private String footPrintId;
    /**
     * Shares its name with CommodityDetail's collectid, but the two are separate fields and
     * nothing here keeps them in step.
     */
    private String collectid;
    /**
     * Drives the coupon view: RecommendAdapter373 removes that view from the layout when this is
     * false.
     */
    private boolean hasCoupon;
    /**
     * Primitive booleans default to false when never set.
     */
    private boolean isEffective;
    /** 列表中是否选中（仅客户端） */
    private boolean check;
    /** 同一日期是否全选（仅客户端） */
    private boolean dateAll;
    /** 是否显示日期行（仅客户端） */
    private boolean showDateAll;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getCost() {
        return cost;
    }

    public void setCost(String cost) {
        this.cost = cost;
    }

    public String getCoupon() {
        return coupon;
    }

    public void setCoupon(String coupon) {
        this.coupon = coupon;
    }

    public String getSales() {
        return sales;
    }

    public void setSales(String sales) {
        this.sales = sales;
    }

    public String getNormalCommission() {
        return normalCommission;
    }

    public void setNormalCommission(String normalCommission) {
        this.normalCommission = normalCommission;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getImageList() {
        return imageList;
    }

    public void setImageList(String imageList) {
        this.imageList = imageList;
    }

    public String getCouponInfo() {
        return couponInfo;
    }

    public void setCouponInfo(String couponInfo) {
        this.couponInfo = couponInfo;
    }

    public String getCpsType() {
        return cpsType;
    }

    public void setCpsType(String cpsType) {
        this.cpsType = cpsType;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getSourceId() {
        return sourceId;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public String getSave() {
        return save;
    }

    public void setSave(String save) {
        this.save = save;
    }

    public String getRankingNum() {
        return rankingNum;
    }

    public void setRankingNum(String rankingNum) {
        this.rankingNum = rankingNum;
    }

    public String getShareshortlink() {
        return shareshortlink;
    }

    public void setShareshortlink(String shareshortlink) {
        this.shareshortlink = shareshortlink;
    }

    public String getDateTime() {
        return dateTime;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    public String getFootPrintId() {
        return footPrintId;
    }

    public void setFootPrintId(String footPrintId) {
        this.footPrintId = footPrintId;
    }

    public String getCollectid() {
        return collectid;
    }

    public void setCollectid(String collectid) {
        this.collectid = collectid;
    }

    /**
     * Named getHasCoupon rather than isHasCoupon; under JavaBean rules the property is still
     * hasCoupon.
     */
    public boolean getHasCoupon() {
        return hasCoupon;
    }

    public void setHasCoupon(boolean hasCoupon) {
        this.hasCoupon = hasCoupon;
    }

    /**
     * The bean property derived from this getter is isEffective, which matches the field name.
     */
    public boolean getIsEffective() {
        return isEffective;
    }

    public void setIsEffective(boolean isEffective) {
        this.isEffective = isEffective;
    }

    /**
     * check, dateAll and showDateAll are independent flags; setting one never changes the others.
     */
    public boolean getCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public boolean getDateAll() {
        return dateAll;
    }

    public void setDateAll(boolean dateAll) {
        this.dateAll = dateAll;
    }

    public boolean getShowDateAll() {
        return showDateAll;
    }

    /**
     * Plain setter; nothing here recomputes which rows show a date.
     */
    public void setShowDateAll(boolean showDateAll) {
        this.showDateAll = showDateAll;
    }
}
