/*
 * Keeps serializable values as files named after their keys in an ACache folder under the app
 * cache directory. get returns a shared instance, replaced only when the directory differs. put
 * overwrites a key's file, and reads return null when the file is missing, cannot be read or holds
 * another type.
 */
package com.netease.nim.uikit.common.util;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * 简单的文件缓存：每个键一个同名文件，值以 Java 序列化保存在应用缓存目录
 */
public class ACache {
    private static ACache instance;
    private final File dir;

    private ACache(File dir) {
        this.dir = dir;
        // The result is ignored; a directory that could not be made shows up later as an
        // IOException in put.
        dir.mkdirs();
    }

    public static synchronized ACache get(Context context) {
        File dir = new File(context.getCacheDir(), "ACache");
        if (instance == null || !instance.dir.equals(dir)) {
            instance = new ACache(dir);
        }
        return instance;
    }

    public void put(String key, Serializable value) {
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file(key)))) {
            out.writeObject(value);
        } catch (IOException e) {
            // Removes a partly written file so a later read does not find a broken value.
            file(key).delete();
        }
    }

    /** 保存的对象；没有或读不出时为 null */
    public Object getAsObject(String key) {
        File file = file(key);
        if (!file.exists()) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            return in.readObject();
        } catch (IOException | ClassNotFoundException e) {
            return null;
        }
    }

    public String getAsString(String key) {
        Object value = getAsObject(key);
        return value instanceof String ? (String) value : null;
    }

    private File file(String key) {
        // The key is used directly as the file name, so it must be a valid name with no path
        // separators.
        return new File(dir, key);
    }
}
