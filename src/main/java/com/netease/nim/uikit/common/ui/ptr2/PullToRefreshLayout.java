package com.netease.nim.uikit.common.ui.ptr2;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * 下拉（列表在顶部时）或上拉（列表在底部时）超过一段距离后松手即回调刷新；setRefreshing(false) 结束刷新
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
    private final int distance;

    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        distance = ViewConfiguration.get(context).getScaledTouchSlop() * 8;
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
    public boolean dispatchTouchEvent(MotionEvent event) {
        View content = getChildCount() > 0 ? getChildAt(0) : null;
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP && content != null && listener != null && !refreshing) {
            float moved = event.getY() - downY;
            if (moved > distance && pullDownEnable && !content.canScrollVertically(-1)) {
                refreshing = true;
                listener.onPullDownToRefresh();
            } else if (-moved > distance && pullUpEnable && !content.canScrollVertically(1)) {
                refreshing = true;
                listener.onPullUpToRefresh();
            }
        }
        return super.dispatchTouchEvent(event);
    }
}
