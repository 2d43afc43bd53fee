package com.ralrora.assistantaz.bean;

/**
 * H5 页面地址（邀请页等）
 */
public class H5Link {
    private String url = "";

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
