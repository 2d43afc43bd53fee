/*
 * Thin subclass that passes context and orientation straight to the androidx DividerItemDecoration
 * and adds no behavior.
 */
package com.netease.nim.uikit.common.ui.recyclerview.decoration;

import android.content.Context;

/**
 * 列表分割线（orientation：0 横向，1 纵向）
 */
public class DividerItemDecoration extends androidx.recyclerview.widget.DividerItemDecoration {

    public DividerItemDecoration(Context context, int orientation) {
        super(context, orientation);
    }
}
