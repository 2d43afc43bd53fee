/*
 * Maps an integer online status to an enum. 0 gives Online, and every other value, including
 * unknown ones, gives Offline.
 */
package com.welmero.im.event;

/**
 * 在线状态
 */
public enum OnlineStateCode {
    Online(0), Offline(1);

    private final int value;

    OnlineStateCode(int value) {
        this.value = value;
    }

    public static OnlineStateCode getOnlineStateCode(int value) {
        for (OnlineStateCode code : values()) {
            if (code.value == value) {
                return code;
            }
        }
        return Offline;
    }
}
