/*
 * Watches touches that pass through to its first child without ever taking them: it records the y
 * of each press and, on release, compares the drag distance with a threshold. A downward drag past
 * the threshold while the child cannot scroll further up fires onPullDownToRefresh. An upward drag
 * while the child cannot scroll further down fires onPullUpToRefresh. Either one sets refreshing,
 * which blocks further triggers until the owner calls setRefreshing(false).
 */
package com.netease.nim.uikit.common.ui.ptr2;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * 下拉刷新（及可选的上拉加载）：内容已在顶部时向下拖过一段距离，松手即刷新
 */
public class PullToRefreshLayout extends FrameLayout {
    public interface OnRefreshListener {
        void onPullDownToRefresh();

        void onPullUpToRefresh();
    }

    private OnRefreshListener listener;
    private boolean pullDownEnable = true;
    private boolean pullUpEnable = true;
    private boolean refreshing;
    private float downY;
    private final int threshold;

    public PullToRefreshLayout(Context context) {
        this(context, null);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Six times the system touch slop; with a slop of 8px, the finger must travel more than
        // 48px.
        threshold = ViewConfiguration.get(context).getScaledTouchSlop() * 6;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    public void setPullDownEnable(boolean enable) {
        pullDownEnable = enable;
    }

    public void setPullUpEnable(boolean enable) {
        pullUpEnable = enable;
    }

    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (ev.getAction() == MotionEvent.ACTION_UP && !refreshing && listener != null && getChildCount() > 0) {
            View content = getChildAt(0);
            float dy = ev.getY() - downY;
            // canScrollVertically(-1) being false means the content is already at its top.
            if (pullDownEnable && dy > threshold && !content.canScrollVertically(-1)) {
                refreshing = true;
                listener.onPullDownToRefresh();
            } else if (pullUpEnable && -dy > threshold && !content.canScrollVertically(1)) {
                refreshing = true;
                listener.onPullUpToRefresh();
            }
        }
        // Always false, so the child keeps the whole gesture and scrolls normally; this layout
        // only observes it.
        return false;
    }
}
