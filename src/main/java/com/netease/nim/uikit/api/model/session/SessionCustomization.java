package com.netease.nim.uikit.api.model.session;

import com.netease.nim.uikit.business.session.actions.BaseAction;

import android.app.Activity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 聊天页的定制：更多面板里的操作
 */
public class SessionCustomization implements Serializable {
    public ArrayList<BaseAction> actions = new ArrayList<>();

    // ---- 聊天页右上角菜单的项（issue 14） ----
    public ArrayList<OptionsButton> buttons = new ArrayList<>();

    /** 菜单中的一项：标题与点击 */
    public abstract static class OptionsButton implements Serializable {
        public final String title;

        protected OptionsButton(String title) {
            this.title = title;
        }

        public abstract void onClick(Activity activity, String sessionId);
    }
}
