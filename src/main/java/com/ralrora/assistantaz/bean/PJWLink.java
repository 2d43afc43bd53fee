/*
 * Holds the promotion links for one item on a platform: a short link, an app-opening schema link
 * and a web link, all plain strings.
 */
package com.ralrora.assistantaz.bean;

import java.io.Serializable;

/**
 * 拼多多、京东等平台的推广链接：schemaUrl 唤起平台应用，url 为网页地址
 */
public class PJWLink implements Serializable {
    /**
     * All three links are stored independently, and nothing here derives one from another.
     */
    private String shortUrl;
    private String schemaUrl;
    private String url;

    public String getShortUrl() {
        return shortUrl;
    }

    public void setShortUrl(String shortUrl) {
        this.shortUrl = shortUrl;
    }

    public String getSchemaUrl() {
        return schemaUrl;
    }

    public void setSchemaUrl(String schemaUrl) {
        this.schemaUrl = schemaUrl;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
