/*
 * Base for an entry in the session's more panel. The session page sets its index and Container
 * before use, and the action then reaches the activity, account, session type and message sending
 * through that container. makeRequestCode packs the index into request codes, so the page can
 * route activity results back to this action's onActivityResult.
 */
package com.netease.nim.uikit.business.session.actions;

import android.app.Activity;
import android.content.Intent;

import com.netease.nim.uikit.business.session.module.Container;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.io.Serializable;

/**
 * 更多面板中的一个操作：图标、标题、点击；它发起的页面结果以 makeRequestCode 的请求码回到它
 */
public abstract class BaseAction implements Serializable {
    private final int iconResId;
    private final int titleId;
    /**
     * Transient like the container: both are lost if the action is serialized and must be set
     * again before use.
     */
    private transient int index;
    private transient Container container;

    protected BaseAction(int iconResId, int titleId) {
        this.iconResId = iconResId;
        this.titleId = titleId;
    }

    public abstract void onClick();

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public int getIconResId() {
        return iconResId;
    }

    public int getTitleId() {
        return titleId;
    }

    public Container getContainer() {
        return container;
    }

    public void setContainer(Container container) {
        this.container = container;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public Activity getActivity() {
        return container.activity;
    }

    public String getAccount() {
        return container.account;
    }

    public SessionTypeEnum getSessionType() {
        return container.sessionType;
    }

    protected void sendMessage(IMMessage message) {
        container.proxy.sendMessage(message);
    }

    /** 高位是操作的序号，低 8 位是操作自己的请求码 */
    protected int makeRequestCode(int requestCode) {
        if ((requestCode & 0xffffff00) != 0) {
            throw new IllegalArgumentException("Can only use lower 8 bits for requestCode");
        }
        // Index 2 with code 5 gives (3 << 8) + 5 = 773; the +1 keeps every packed code at 256 or
        // above. The check above rejects anything outside 0 to 255, negatives included.
        return ((index + 1) << 8) + (requestCode & 0xff);
    }
}
