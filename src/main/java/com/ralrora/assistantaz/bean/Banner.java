/*
 * Serializable ad or carousel entry with five string fields and plain accessors; RedPacketAdapter
 * reads only advertisementpic from it.
 */
package com.ralrora.assistantaz.bean;

import java.io.Serializable;

/**
 * 广告、轮播图
 */
public class Banner implements Serializable {
    /** 图片地址 */
    private String advertisementpic;
    /** 跳转类型，见 Utils.getJumpType */
    private String jumptype;
    /** 跳转地址或参数 */
    private String advertisementlink;
    /** "1" 需要先登录 */
    private String needlogin;
    /** 广告编号 */
    private String advertisemenid;

    /**
     * RedPacketAdapter loads this as a rounded image.
     */
    public String getAdvertisementpic() {
        return advertisementpic;
    }

    public void setAdvertisementpic(String advertisementpic) {
        this.advertisementpic = advertisementpic;
    }

    /**
     * Returned as raw text; this class maps it to nothing.
     */
    public String getJumptype() {
        return jumptype;
    }

    public void setJumptype(String jumptype) {
        this.jumptype = jumptype;
    }

    public String getAdvertisementlink() {
        return advertisementlink;
    }

    public void setAdvertisementlink(String advertisementlink) {
        this.advertisementlink = advertisementlink;
    }

    /**
     * Nothing is parsed here, so null, empty or any text other than "1" reaches callers unchanged.
     */
    public String getNeedlogin() {
        return needlogin;
    }

    public void setNeedlogin(String needlogin) {
        this.needlogin = needlogin;
    }

    public String getAdvertisemenid() {
        return advertisemenid;
    }

    public void setAdvertisemenid(String advertisemenid) {
        this.advertisemenid = advertisemenid;
    }
}
