package com.netease.nim.uikit.common.ui.recyclerview.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 网格间距：列间 horizontal、行间 vertical 像素，includeEdge 时四周也留出
 */
public class SpacingDecoration extends RecyclerView.ItemDecoration {
    private final int horizontal;
    private final int vertical;
    private final boolean includeEdge;

    public SpacingDecoration(int horizontal, int vertical, boolean includeEdge) {
        this.horizontal = horizontal;
        this.vertical = vertical;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int span = parent.getLayoutManager() instanceof GridLayoutManager ? ((GridLayoutManager) parent.getLayoutManager()).getSpanCount() : 1;
        int column = position % span;
        if (includeEdge) {
            outRect.left = horizontal - column * horizontal / span;
            outRect.right = (column + 1) * horizontal / span;
            outRect.top = position < span ? vertical : 0;
            outRect.bottom = vertical;
        } else {
            outRect.left = column * horizontal / span;
            outRect.right = horizontal - (column + 1) * horizontal / span;
            outRect.top = position >= span ? vertical : 0;
        }
    }
}
