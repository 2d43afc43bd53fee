/*
 * A pull-to-refresh frame on the classic ptr layout whose constructors only pass through, plus a
 * header view whose text color can be set in one call.
 */
package com.ralrora.assistantaz.defined;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;

/**
 * 下拉刷新布局
 */
public class PtrClassicRefreshLayout extends PtrClassicFrameLayout {
    public PtrClassicRefreshLayout(Context context) {
        super(context);
    }

    public PtrClassicRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PtrClassicRefreshLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** 刷新头，可设文字颜色 */
    public static class LoadView extends PtrClassicDefaultHeader {
        public LoadView(Context context) {
            super(context);
        }

        /**
         * Applies the color to every TextView inside the header, however deeply nested, so callers
         * need not know the header's layout.
         */
        public void setTextColor(int color) {
            setTextColor(this, color);
        }

        private static void setTextColor(View view, int color) {
            // Walks the tree depth first: TextViews are recolored, groups recurse into each child,
            // and any other view is left alone.
            if (view instanceof TextView) {
                ((TextView) view).setTextColor(color);
            } else if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                for (int i = 0; i < group.getChildCount(); i++) {
                    setTextColor(group.getChildAt(i), color);
                }
            }
        }
    }
}
