/*
 * Item touch listener that feeds every event reaching the RecyclerView to a GestureDetector and
 * reports single taps through onItemClick, with the adapter, the row view under the finger and its
 * adapter position. It never intercepts, so row clicks and scrolling work as before.
 */
package com.netease.nim.uikit.common.ui.recyclerview.listener;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 列表行的点击：轻点某一行时回调（所在列表的适配器、行视图、位置）
 */
public abstract class OnItemClickListener<T extends RecyclerView.Adapter> implements RecyclerView.OnItemTouchListener {
    private GestureDetector detector;

    public abstract void onItemClick(T adapter, View view, int position);

    @Override
    @SuppressWarnings("unchecked")
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        // Created lazily because the Context arrives only with the first event; the detector keeps
        // this first RecyclerView, so one instance should serve one list.
        if (detector == null) {
            detector = new GestureDetector(rv.getContext(), new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent ev) {
                    View child = rv.findChildViewUnder(ev.getX(), ev.getY());
                    // Taps between rows, or on a row without an adapter position, are ignored.
                    int position = child == null ? RecyclerView.NO_POSITION : rv.getChildAdapterPosition(child);
                    if (position != RecyclerView.NO_POSITION) {
                        onItemClick((T) rv.getAdapter(), child, position);
                    }
                    return true;
                }
            });
        }
        detector.onTouchEvent(e);
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
