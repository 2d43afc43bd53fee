/*
 * Serializable bean for a saved sticker with its id, name and image url; it is passed to
 * StickerCustomization.createStickerMessage, and no field is checked.
 */
package com.netease.nim.uikit.api.model.emoji;

import java.io.Serializable;

/**
 * 用户收藏的表情（贴图）：编号、名称、图片地址
 */
public class AppUserEmojiVo implements Serializable {
    private String id;
    private String name;
    private String url;

    public String getId() { return id; }
    public void setId(String id) { this.id = id; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getUrl() { return url; }
    public void setUrl(String url) { this.url = url; }
}
