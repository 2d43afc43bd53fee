/*
 * One page of a ConvenientBanner. createView builds a centre-cropped ImageView, and UpdateUI loads
 * that page's image address into it.
 */
package com.ralrora.assistantaz.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.ralrora.assistantaz.utils.Utils;

/**
 * 轮播图的一页：一张图片
 */
public class BannerM1Adapter implements Holder<String> {
    private ImageView imageView;

    @Override
    public View createView(Context context) {
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }

    @Override
    public void UpdateUI(Context context, int position, String data) {
        // UpdateUI uses the view built by createView on this same holder, so createView must run
        // first.
        Utils.displayImage(context, data, imageView);
    }
}
