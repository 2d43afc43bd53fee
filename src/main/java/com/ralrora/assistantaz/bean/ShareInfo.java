/*
 * Carries the text side of sharing one item: name, sales, prices, coupon, short link,
 * recommendation text and platform code. All values are strings, so prices keep exactly the form
 * they were received in. Any share text built from them shows that text unchanged.
 */
package com.ralrora.assistantaz.bean;

import java.io.Serializable;

/**
 * 一件分享商品的文字信息；type 为平台代码
 */
public class ShareInfo implements Serializable {
    private String name;
    /**
     * Sales are text as well, so no counting or formatting is applied here.
     */
    private String sales;
    /** 券后价 */
    private String money;
    /** 原价 */
    private String shopprice;
    /** 券 */
    private String discount;
    /**
     * The short link is stored as given. Nothing here shortens or checks it.
     */
    private String shortLink;
    /** 推荐语 */
    private String recommended;
    /**
     * Compare type with the platform codes listed on CpsType. It isn't checked here, so an unknown
     * or null code is kept as it is.
     */
    private String type;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSales() {
        return sales;
    }

    public void setSales(String sales) {
        this.sales = sales;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getShopprice() {
        return shopprice;
    }

    public void setShopprice(String shopprice) {
        this.shopprice = shopprice;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public String getShortLink() {
        return shortLink;
    }

    public void setShortLink(String shortLink) {
        this.shortLink = shortLink;
    }

    public String getRecommended() {
        return recommended;
    }

    public void setRecommended(String recommended) {
        this.recommended = recommended;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
