package com.ralrora.assistantaz.utils;

import com.ralrora.assistantaz.bean.ShareParams;

/**
 * 分享到微信、朋友圈、QQ、QQ 空间
 */
public class Share {
    /** 拼接全部商品的图片和文字 */
    public static final int SPLICE_ALL = 0;

    private final int platform;

    private Share(int platform) {
        this.platform = platform;
    }

    public static Share getInstance(int platform) {
        return new Share(platform);
    }

    public void initialize(ShareParams params, int type) {
    }
}
