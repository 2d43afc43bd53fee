/*
 * Rotates views from a LimitScrollAdapter one at a time, with a fade every three seconds. Setting
 * the adapter calls refresh, which stops flipping, clears the children and rebuilds them from the
 * adapter. Flipping resumes only when there are at least two entries.
 */
package com.ralrora.assistantaz.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ViewFlipper;

/**
 * 竖向轮播的跑马灯：一次显示一条，每 3 秒换下一条；条目由 LimitScrollAdapter 给出
 */
public class LimitScrollerView extends ViewFlipper {
    private LimitScrollAdapter adapter;

    public interface LimitScrollAdapter {
        int getCount();

        View getView(int index);
    }

    public LimitScrollerView(Context context) {
        super(context);
        init(context);
    }

    public LimitScrollerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setFlipInterval(3000);
        setInAnimation(context, android.R.anim.fade_in);
        setOutAnimation(context, android.R.anim.fade_out);
    }

    public void setDataAdapter(LimitScrollAdapter adapter) {
        this.adapter = adapter;
        refresh();
    }

    /** 按适配器重建条目，多于一条时开始轮播 */
    public void refresh() {
        // Flipping stops before the children are removed, so the flipper never advances over a
        // half-rebuilt set. A null adapter leaves the view empty.
        stopFlipping();
        removeAllViews();
        if (adapter == null) {
            return;
        }
        // getCount is read on every pass and again below, so the adapter must keep a stable count
        // during refresh.
        for (int i = 0; i < adapter.getCount(); i++) {
            addView(adapter.getView(i));
        }
        if (adapter.getCount() > 1) {
            startFlipping();
        }
    }
}
