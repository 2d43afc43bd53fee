/*
 * A focusable popup that, when dropped below an anchor, stretches to fill the screen from the
 * anchor's visible bottom edge downward.
 */
package com.ralrora.assistantaz.defined;

import android.graphics.Rect;
import android.view.View;
import android.widget.PopupWindow;

/**
 * 弹出窗：在锚点下方展开时占满锚点以下的屏幕高度
 */
public class PopupWindows extends PopupWindow {
    public PopupWindows(View contentView, int width, int height) {
        super(contentView, width, height, true);
    }

    @Override
    public void showAsDropDown(View anchor) {
        Rect visible = new Rect();
        anchor.getGlobalVisibleRect(visible);
        // For example a 1920-pixel display with the anchor's bottom at 300 gives 1620; a result of
        // zero or less keeps the height passed to the constructor.
        int height = anchor.getResources().getDisplayMetrics().heightPixels - visible.bottom;
        if (height > 0) {
            setHeight(height);
        }
        super.showAsDropDown(anchor);
    }
}
