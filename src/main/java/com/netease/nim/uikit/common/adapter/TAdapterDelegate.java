package com.netease.nim.uikit.common.adapter;

/**
 * TAdapter 的行：每个位置用哪个 TViewHolder 类、能否点击、有几种行
 */
public interface TAdapterDelegate {
    Class<? extends TViewHolder> viewHolderAtPosition(int position);

    boolean enabled(int position);

    int getViewTypeCount();
}
