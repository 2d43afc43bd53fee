/*
 * Callback for the page hosting the emoji panel; it receives the chosen emoji's text.
 */
package com.netease.nim.uikit.business.session.emoji;

/**
 * 表情面板所在的页面：选中一个默认表情时收到它的文字
 */
public interface IEmoticonSelectedListener {
    void onEmojiSelected(String text);
}
