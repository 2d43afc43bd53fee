/*
 * Serializable holder of one web address, read and written through a getter and a setter.
 */
package com.ralrora.assistantaz.bean;

import java.io.Serializable;

/**
 * 网页地址（GetH5）
 */
public class H5Link implements Serializable {
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
