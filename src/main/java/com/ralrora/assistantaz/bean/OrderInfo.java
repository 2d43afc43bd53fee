/*
 * Represents one order row, shared by the user's own orders and by team orders. It holds the order
 * id, item name and picture, creation time, state, payment and estimated earnings. Every field is
 * a string, so the time format and state wording noted on the fields are not checked here. Code
 * that sorts by time or branches on state must parse or compare the text itself.
 */
package com.ralrora.assistantaz.bean;

import java.io.Serializable;

/**
 * 订单（我的订单、团队订单的一行）
 */
public class OrderInfo implements Serializable {
    /** 订单号 */
    private String orderid;
    /** 商品名称 */
    private String name;
    /** 商品图片 */
    private String imageUrl;
    /** 下单时间 yyyy-MM-dd HH:mm:ss */
    private String createtime;
    /** 订单状态：已付款、已收货、已结算、已失效 */
    private String state;
    /** 付款金额 */
    private String payment;
    /** 预估收益 */
    private String commission;

    public String getOrderid() {
        return orderid;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    /**
     * Payment and commission stay as text, so convert them before adding or comparing amounts. For
     * example, "9.5" sorts after "10.0" as a string.
     */
    public String getPayment() {
        return payment;
    }

    public void setPayment(String payment) {
        this.payment = payment;
    }

    public String getCommission() {
        return commission;
    }

    public void setCommission(String commission) {
        this.commission = commission;
    }
}
