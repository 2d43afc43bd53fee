/*
 * Tells TAdapter how many holder classes exist, which class each position uses and whether a row
 * can be clicked.
 */
package com.netease.nim.uikit.common.adapter;

/**
 * TAdapter 的行类型：行数、每行的 TViewHolder 类、能否点击
 */
public interface TAdapterDelegate {
    int getViewTypeCount();

    Class<? extends TViewHolder> viewHolderAtPosition(int position);

    boolean enabled(int position);
}
