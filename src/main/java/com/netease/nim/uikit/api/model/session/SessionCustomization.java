package com.netease.nim.uikit.api.model.session;

import com.netease.nim.uikit.business.session.actions.BaseAction;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 聊天页的定制：更多面板里的操作
 */
public class SessionCustomization implements Serializable {
    public ArrayList<BaseAction> actions = new ArrayList<>();
}
