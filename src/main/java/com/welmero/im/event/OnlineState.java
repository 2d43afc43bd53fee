/*
 * Holds an immutable online status made of a client-type value, a network state and an online
 * state. The int constructor turns raw codes into NetStateCode and OnlineStateCode through their
 * static lookup methods, and the other constructor takes the enum values directly.
 */
package com.welmero.im.event;

/**
 * 在线状态
 */
public class OnlineState {
    // 客户端类型值
    private int onlineClient;

    // 网络状态
    private NetStateCode netState;

    // 在线状态
    private OnlineStateCode onlineState;

    public OnlineState(int onlineClient, int netStateCode, int onlineStateCode) {
        this.onlineClient = onlineClient;
        // Raw codes are converted once here, so getters return the enum values.
        this.netState = NetStateCode.getNetStateCode(netStateCode);
        this.onlineState = OnlineStateCode.getOnlineStateCode(onlineStateCode);
    }

    public OnlineState(int onlineClient, NetStateCode netStateCode, OnlineStateCode onlineStateCode) {
        this.onlineClient = onlineClient;
        this.netState = netStateCode;
        this.onlineState = onlineStateCode;
    }

    public OnlineStateCode getOnlineState() {
        return onlineState;
    }

    public int getOnlineClient() {
        return onlineClient;
    }

    public NetStateCode getNetState() {
        return netState;
    }
}
