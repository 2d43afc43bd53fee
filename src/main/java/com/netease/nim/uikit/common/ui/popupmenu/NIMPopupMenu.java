/*
 * Builds a vertical list of text rows, one per PopupMenuItem, inside a PopupWindow created once in
 * the constructor and reused by every show call. show drops the window under an anchor view, and
 * tapping a row closes the window before passing that row's item to the listener.
 */
package com.netease.nim.uikit.common.ui.popupmenu;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.List;

/**
 * 锚点下方弹出的菜单：点一项回调并关闭
 */
public class NIMPopupMenu {
    public interface MenuItemClickListener {
        void onItemClick(PopupMenuItem item);
    }

    private final PopupWindow window;

    public NIMPopupMenu(Context context, List<PopupMenuItem> items, MenuItemClickListener listener) {
        LinearLayout list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        list.setBackgroundColor(Color.WHITE);
        // 12dp converted to pixels; rows use twice this on the left and right, so at density 2 a
        // row gets 24px above and below and 48px at the sides.
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        // The last argument makes the window focusable, so it takes touches and key events while
        // it is open.
        window = new PopupWindow(list, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        window.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        // Together with the background drawable, this lets a touch outside the window dismiss it.
        window.setOutsideTouchable(true);
        for (PopupMenuItem item : items) {
            TextView row = new TextView(context);
            row.setText(item.getTitle());
            row.setTextColor(0xFF333333);
            row.setTextSize(15);
            row.setPadding(pad * 2, pad, pad * 2, pad);
            row.setOnClickListener(v -> {
                // Closed before the callback runs, so a listener that opens another window or
                // dialog finds this one already gone.
                window.dismiss();
                listener.onItemClick(item);
            });
            list.addView(row);
        }
    }

    public void show(View anchor) {
        window.showAsDropDown(anchor);
    }
}
