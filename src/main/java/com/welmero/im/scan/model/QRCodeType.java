package com.welmero.im.scan.model;

/**
 * 扫码后二维码的分类
 */
public enum QRCodeType {

    /**
     * 个人
     */
    PERSONAL,

    /**
     * 群
     */
    GROUP,

    /**
     * 转账收款
     */
    RECEIVE
}
