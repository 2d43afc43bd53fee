/*
 * Lets the customer-service SDK load images with Glide. The constructor keeps only the application
 * context, so loads follow the app's lifetime rather than the activity passed in.
 */
package com.welmero.im.ysf.imageloader;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.qiyukf.unicorn.api.UnicornImageLoader;

/**
 * 七鱼客服页的图片（头像）用 Glide 加载
 */
public class YSFGlideImageLoader implements UnicornImageLoader {
    private final Context context;

    public YSFGlideImageLoader(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    public void loadImage(String uri, ImageView view) {
        Glide.with(context).load(uri).into(view);
    }
}
