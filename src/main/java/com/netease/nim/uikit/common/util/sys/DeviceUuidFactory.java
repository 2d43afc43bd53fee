/*
 * Reads a UUID string from private shared preferences, creating and saving a random one on first
 * use, so the same id comes back until the app data is cleared.
 */
package com.netease.nim.uikit.common.util.sys;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * 设备唯一标识：首次生成后保存在本机
 */
public class DeviceUuidFactory {
    private static final String PREFS = "device_id.xml";
    private static final String KEY = "device_id";
    private final UUID uuid;

    public DeviceUuidFactory(Context context) {
        SharedPreferences sp = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String id = sp.getString(KEY, null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            // apply writes in the background; uuid is taken from the local value, so it is correct
            // even before the write finishes.
            sp.edit().putString(KEY, id).apply();
        }
        uuid = UUID.fromString(id);
    }

    public UUID getDeviceUuid() {
        return uuid;
    }
}
