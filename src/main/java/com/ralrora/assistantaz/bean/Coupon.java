/*
 * Holds one coupon as three strings: an id, a link and a price. It implements Serializable, so
 * instances can be written with standard Java serialization.
 */
package com.ralrora.assistantaz.bean;

import java.io.Serializable;

/**
 * 优惠券
 */
public class Coupon implements Serializable {
    private String id;
    private String link;
    /**
     * The price is kept as text, so no number parsing or rounding happens here.
     */
    private String price;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
