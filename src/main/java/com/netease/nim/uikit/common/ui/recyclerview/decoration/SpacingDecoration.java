/*
 * Gives every row a fixed left and right inset and a gap above it. The gap above the first row is
 * skipped unless includeEdge is set; with includeEdge the last row also gets the gap below it.
 */
package com.netease.nim.uikit.common.ui.recyclerview.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 列表行之间的间距：左右 horizontal，上下 vertical；includeEdge 时首行上方也留出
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
        outRect.left = horizontal;
        outRect.right = horizontal;
        // Example: vertical 10 and includeEdge false gives the first row top 0 and every other row
        // top 10, so gaps appear only between rows.
        outRect.top = position == 0 && !includeEdge ? 0 : vertical;
        outRect.bottom = includeEdge && state.getItemCount() - 1 == position ? vertical : 0;
    }
}
