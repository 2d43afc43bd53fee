/*
 * Serializable settings for a chat page: the actions for the more panel and the title bar buttons.
 * Both are public mutable lists that start empty.
 */
package com.netease.nim.uikit.api.model.session;

import com.netease.nim.uikit.business.session.actions.BaseAction;

import android.app.Activity;

import java.io.Serializable;
import java.util.ArrayList;
import android.content.Context;
import android.view.View;

/**
 * 聊天页的定制：更多面板里的操作
 */
public class SessionCustomization implements Serializable {
    public ArrayList<BaseAction> actions = new ArrayList<>();

    /** 标题栏右侧的按钮 */
    public ArrayList<OptionsButton> buttons = new ArrayList<>();

    /**
     * Subclasses supply onClick, which receives the session id. The button is Serializable, so
     * fields a subclass adds must also be serializable for the customization to serialize.
     */
    public abstract static class OptionsButton implements Serializable {
        public String title;

        public OptionsButton() {
        }

        protected OptionsButton(String title) {
            this.title = title;
        }

        public abstract void onClick(Context context, View view, String sessionId);
    }
}
