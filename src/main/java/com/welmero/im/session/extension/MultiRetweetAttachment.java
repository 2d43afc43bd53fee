/*
 * Custom attachment of type TYPE_MULTI_RETWEET holding a session name and a url. packData writes
 * both under the same names as the fields, so CustomAttachParser can fill them back through the
 * setters.
 */
package com.welmero.im.session.extension;

import com.alibaba.fastjson.JSONObject;

/**
 * 合并转发的聊天记录
 */
public class MultiRetweetAttachment extends CustomAttachment {
    private String sessionName;
    /**
     * Stored as given; nothing here checks the url.
     */
    private String url;

    public MultiRetweetAttachment() {
        super(TYPE_MULTI_RETWEET);
    }

    public String getSessionName() { return sessionName; }
    public void setSessionName(String sessionName) { this.sessionName = sessionName; }
    public String getUrl() { return url; }
    public void setUrl(String url) { this.url = url; }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put("sessionName", sessionName);
        data.put("url", url);
        return data;
    }
}
