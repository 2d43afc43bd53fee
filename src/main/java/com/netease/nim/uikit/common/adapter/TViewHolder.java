/*
 * Base for TAdapter rows: getView inflates the layout from getResId, stores the adapter and
 * context, then calls inflate once. TAdapter calls refresh on every bind. Subclasses need a no-arg
 * constructor because TAdapter creates them reflectively.
 */
package com.netease.nim.uikit.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

/**
 * TAdapter 的一行：getResId 的布局，inflate 找控件，refresh 显示数据；需有无参构造
 */
public abstract class TViewHolder {
    protected Context context;
    protected View view;
    protected TAdapter adapter;
    protected int position;

    protected abstract int getResId();

    protected abstract void inflate();

    protected abstract void refresh(Object item);

    /**
     * Package-private so only TAdapter calls it; adapter and context are set before inflate runs,
     * so subclasses can use them there.
     */
    View getView(LayoutInflater inflater, TAdapter adapter) {
        this.adapter = adapter;
        this.context = inflater.getContext();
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
