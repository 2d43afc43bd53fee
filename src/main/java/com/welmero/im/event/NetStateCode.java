/*
 * Maps the integer network type reported for an online client to an enum. Any value other than 0,
 * 1 or 2 falls back to Unknown instead of failing.
 */
package com.welmero.im.event;

/**
 * 在线端的网络类型
 */
public enum NetStateCode {
    Unknown(0), Wifi(1), Mobile(2);

    private final int value;

    NetStateCode(int value) {
        this.value = value;
    }

    public static NetStateCode getNetStateCode(int value) {
        for (NetStateCode code : values()) {
            if (code.value == value) {
                return code;
            }
        }
        return Unknown;
    }
}
