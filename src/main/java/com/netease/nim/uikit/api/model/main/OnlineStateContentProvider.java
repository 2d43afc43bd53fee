package com.netease.nim.uikit.api.model.main;

/**
 * 在线状态的显示文案，由应用提供
 */
public interface OnlineStateContentProvider {
    /** 会话列表等处的简短文案 */
    String getSimpleDisplay(String account);

    /** 聊天页标题下的详细文案 */
    String getDetailDisplay(String account);
}
