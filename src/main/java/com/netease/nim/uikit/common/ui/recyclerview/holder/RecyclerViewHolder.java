/*
 * Holds the adapter it was made for and leaves convert to subclasses;
 * BaseMultiItemFetchLoadAdapter makes one per row through a public one-argument constructor and
 * calls convert on every bind.
 */
package com.netease.nim.uikit.common.ui.recyclerview.holder;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 多类型列表中一种行的绑定逻辑，由适配器按行创建
 */
public abstract class RecyclerViewHolder<T extends RecyclerView.Adapter, V extends BaseViewHolder, K> {
    private final T adapter;

    public RecyclerViewHolder(T adapter) {
        this.adapter = adapter;
    }

    public T getAdapter() {
        return adapter;
    }

    public abstract void convert(V holder, K data, int position, boolean isScrolling);
}
