/*
 * Factory for RecyclerView layout managers. One overload builds a linear manager chosen by a
 * boolean and the other a grid chosen by a span count. Each call returns a new manager, since one
 * manager can be attached to only one RecyclerView.
 */
package com.ralrora.assistantaz.utils;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * 列表布局管理器
 */
public class MyLayoutManager {
    private static final MyLayoutManager instance = new MyLayoutManager();

    public static MyLayoutManager getInstance() {
        return instance;
    }

    /** 线性列表：horizontal 为 true 时横向 */
    public LinearLayoutManager LayoutManager(Context context, boolean horizontal) {
        // reverseLayout is false, so items run top to bottom or left to right.
        return new LinearLayoutManager(context, horizontal ? LinearLayoutManager.HORIZONTAL : LinearLayoutManager.VERTICAL, false);
    }

    /** 网格：每行 spanCount 列 */
    public GridLayoutManager LayoutManager(Context context, int spanCount) {
        return new GridLayoutManager(context, spanCount);
    }
}
