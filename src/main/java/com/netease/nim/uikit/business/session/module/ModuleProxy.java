package com.netease.nim.uikit.business.session.module;

import com.netease.nimlib.sdk.msg.model.IMMessage;

/**
 * 会话页提供给各模块（操作、消息行）的能力
 */
public interface ModuleProxy {
    /** 发送消息并显示在列表中 */
    boolean sendMessage(IMMessage msg);
}
