/*
 * A tab title that keeps the library's color transition and also scales with paging, from minScale
 * when fully away up to full size when selected.
 */
package com.ralrora.assistantaz.defined;

import android.content.Context;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

/**
 * 标签标题：随翻页渐变颜色，同时在 minScale 与原大之间缩放，选中时原大
 */
public class ScaleTransitionPagerTitleView extends ColorTransitionPagerTitleView {
    private float minScale = 0.75f;

    public ScaleTransitionPagerTitleView(Context context) {
        super(context);
    }

    public void setMinScale(float minScale) {
        this.minScale = minScale;
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        super.onEnter(index, totalCount, enterPercent, leftToRight);
        // Entering grows from minScale to 1; with 0.75 and half entered, 0.75 + 0.25 × 0.5 =
        // 0.875.
        scale(minScale + (1f - minScale) * enterPercent);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        super.onLeave(index, totalCount, leavePercent, leftToRight);
        // Leaving shrinks from 1 back to minScale; with 0.75 and 0.4 left, 1 - 0.25 × 0.4 = 0.9.
        scale(1f + (minScale - 1f) * leavePercent);
    }

    private void scale(float scale) {
        setScaleX(scale);
        setScaleY(scale);
    }
}
