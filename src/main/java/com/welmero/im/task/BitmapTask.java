/*
 * Downloads and decodes one image off the main thread. Pass the address as the first argument to
 * execute, and override onPostExecute to receive the bitmap.
 */
package com.welmero.im.task;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.text.TextUtils;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * 在后台下载一张图（如头像），onPostExecute 在主线程收到图；地址为空或下载失败时为 null
 */
public class BitmapTask extends AsyncTask<String, Void, Bitmap> {
    @Override
    protected Bitmap doInBackground(String... urls) {
        if (urls.length == 0 || TextUtils.isEmpty(urls[0])) {
            return null;
        }
        // try-with-resources closes the stream on every path. A malformed address raises
        // MalformedURLException, which is an IOException, so it also yields null.
        try (InputStream in = new URL(urls[0]).openStream()) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            return null;
        }
    }
}
