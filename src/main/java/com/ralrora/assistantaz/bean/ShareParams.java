/*
 * Bundles one share request: how images and text are spliced, the image addresses, the tag for
 * where the share came from, and the text of each item.
 */
package com.ralrora.assistantaz.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 一次分享：图片、商品文字，splice 为拼接方式（Share.SPLICE_ALL），shareTag 为来源
 */
public class ShareParams implements Serializable {
    /**
     * splice and shareTag default to 0 when unset. image and shareInfo start as null, so check
     * them before use.
     */
    private int splice;
    private ArrayList<String> image;
    private int shareTag;
    private ArrayList<ShareInfo> shareInfo;

    public int getSplice() {
        return splice;
    }

    public void setSplice(int splice) {
        this.splice = splice;
    }

    public ArrayList<String> getImage() {
        return image;
    }

    public void setImage(ArrayList<String> image) {
        this.image = image;
    }

    public int getShareTag() {
        return shareTag;
    }

    public void setShareTag(int shareTag) {
        this.shareTag = shareTag;
    }

    public ArrayList<ShareInfo> getShareInfo() {
        return shareInfo;
    }

    public void setShareInfo(ArrayList<ShareInfo> shareInfo) {
        this.shareInfo = shareInfo;
    }
}
