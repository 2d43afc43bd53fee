/*
 * GridView that measures itself with unbounded height, so inside a scrolling page it lays out
 * every row at full size instead of scrolling on its own.
 */
package com.netease.nim.uikit.business.team.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 群成员宫格：高度随成员数展开（放在可滚动的页面里）
 */
public class TeamInfoGridView extends GridView {
    public TeamInfoGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Shifted by 2 because MeasureSpec keeps the mode in the top two bits; with AT_MOST, the
        // grid takes as much height as its rows need.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
