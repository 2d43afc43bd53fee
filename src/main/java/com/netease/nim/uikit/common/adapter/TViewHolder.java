package com.netease.nim.uikit.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

/**
 * TAdapter 的一行：由适配器按类创建，inflate 一次，每次显示时 refresh
 */
public abstract class TViewHolder {
    protected Context context;
    protected TAdapter adapter;
    protected View view;
    protected int position;

    protected abstract int getResId();

    protected abstract void inflate();

    protected abstract void refresh(Object item);

    View getView(LayoutInflater inflater) {
        view = inflater.inflate(getResId(), null);
        inflate();
        return view;
    }

    @SuppressWarnings("unchecked")
    protected <T extends View> T findView(int resId) {
        return (T) view.findViewById(resId);
    }

    protected TAdapter getAdapter() {
        return adapter;
    }
}
