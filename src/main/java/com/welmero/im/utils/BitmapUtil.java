/*
 * Renders a view into a bitmap and writes bitmaps into the shared image collection through
 * MediaStore. The two are independent, and can be chained to save a picture of a view.
 */
package com.welmero.im.utils;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import java.io.IOException;
import java.io.OutputStream;

/**
 * 截图与存图
 */
public class BitmapUtil {
    /** 把控件画成一张图（白底）；控件还没有大小时为 null */
    public static Bitmap getBitmapFromView(View view) {
        // An unmeasured view has zero size, and createBitmap throws for a zero dimension.
        if (view.getWidth() <= 0 || view.getHeight() <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // White is painted first so see-through parts come out white; JPEG keeps no transparency.
        canvas.drawColor(Color.WHITE);
        view.draw(canvas);
        return bitmap;
    }

    /** 以 JPEG 存入系统相册，名字以 title 开头；成功为 true */
    public static boolean saveToAlbum(Context context, Bitmap bitmap, String title) {
        ContentValues values = new ContentValues();
        // The current time in milliseconds is inserted, so title card gives card_<millis>.jpg and
        // repeated saves get different names.
        values.put(MediaStore.Images.Media.DISPLAY_NAME, title + "_" + System.currentTimeMillis() + ".jpg");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        ContentResolver resolver = context.getContentResolver();
        Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        if (uri == null) {
            return false;
        }
        try (OutputStream out = resolver.openOutputStream(uri)) {
            // JPEG quality is 90. A null stream or a failed compress returns false, like the other
            // failure paths.
            return out != null && bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            return false;
        }
    }
}
