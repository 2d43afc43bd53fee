/*
 * Serializable pair of an image URL and a selection flag, which ShareImageAdapter reads to tick
 * images and to count how many are selected.
 */
package com.ralrora.assistantaz.adapter;

import java.io.Serializable;

/**
 * 分享页的一张图片；check 为 1 时选中
 */
public class ShareCheck implements Serializable {
    private String image;
    private int check;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public int getCheck() {
        return check;
    }

    public void setCheck(int check) {
        this.check = check;
    }
}
