/*
 * Immutable picker row made of a type constant and a payload: a label string for TYPE_ALL and a
 * TeamMember for TYPE_TEAM_MEMBER, as the selector builds them.
 */
package com.netease.nim.uikit.business.ait.selector.model;

/**
 * @ 选择列表的一行：类型（所有人 / 群成员）与数据
 */
public class AitContactItem<T> {
    /**
     * These values also act as the adapter's view types.
     */
    public static final int TYPE_ALL = 1;
    public static final int TYPE_TEAM_MEMBER = 2;

    private final int viewType;
    private final T model;

    public AitContactItem(int viewType, T model) {
        this.viewType = viewType;
        this.model = model;
    }

    public int getViewType() {
        return viewType;
    }

    public T getModel() {
        return model;
    }
}
