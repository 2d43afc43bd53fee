/*
 * Holds a sticker's catalog and chartlet under the sticker type, and packs both into JSON under
 * the keys catalog and chartlet. MsgViewHolderSticker shows the chartlet as its text.
 */
package com.welmero.im.session.extension;

import com.alibaba.fastjson.JSONObject;

/**
 * 贴图：表情集与表情名
 */
public class StickerAttachment extends CustomAttachment {
    private String catalog;
    private String chartlet;

    public StickerAttachment() {
        super(TYPE_STICKER);
    }

    public String getCatalog() { return catalog; }
    public void setCatalog(String catalog) { this.catalog = catalog; }
    public String getChartlet() { return chartlet; }
    public void setChartlet(String chartlet) { this.chartlet = chartlet; }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put("catalog", catalog);
        data.put("chartlet", chartlet);
        return data;
    }
}
