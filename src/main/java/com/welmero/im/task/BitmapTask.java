package com.welmero.im.task;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.io.InputStream;
import java.net.URL;

/**
 * 在后台线程下载图片，结果（失败为 null）在主线程交给 onPostExecute
 */
public class BitmapTask {

    public void execute(String url) {
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            Bitmap bitmap = null;
            if (!TextUtils.isEmpty(url)) {
                try (InputStream in = new URL(url).openStream()) {
                    bitmap = BitmapFactory.decodeStream(in);
                } catch (Exception e) {
                    bitmap = null;
                }
            }
            Bitmap result = bitmap;
            main.post(() -> onPostExecute(result));
        }).start();
    }

    protected void onPostExecute(Bitmap bitmap) {
    }
}
