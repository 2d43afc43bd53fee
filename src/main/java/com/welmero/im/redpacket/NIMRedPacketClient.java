package com.welmero.im.redpacket;

/**
 * 红包与转账的入口
 */
public class NIMRedPacketClient {
    /** 退出登录时清除红包的状态（目前没有保存任何状态） */
    public static void clear() {
    }
}
