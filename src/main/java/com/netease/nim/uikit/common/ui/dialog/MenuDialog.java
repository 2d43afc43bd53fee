/*
 * Bottom menu dialog. onCreate builds a vertical list with one text row per item and places the
 * window at the bottom of the screen at display width. Tapping a row passes that row's text to the
 * listener.
 */
package com.netease.nim.uikit.common.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;

import java.util.List;

/**
 * 底部菜单：每项一个按钮，点击时回调该项文字
 */
public class MenuDialog extends Dialog {
    public interface MenuDialogOnButtonClickListener {
        void onButtonClick(String name);
    }

    private final List<String> items;
    private final MenuDialogOnButtonClickListener listener;

    public MenuDialog(Context context, List<String> items, MenuDialogOnButtonClickListener listener) {
        super(context);
        this.items = items;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundResource(R.color.white);
        // Rows follow the list order; an empty list gives an empty white panel.
        for (String item : items) {
            TextView button = new TextView(getContext());
            button.setText(item);
            button.setGravity(Gravity.CENTER);
            button.setTextColor(getContext().getResources().getColor(R.color.color_333333));
            button.setTextSize(16);
            // The listener gets the item text, not its index; the dialog stays open unless the
            // listener closes it.
            button.setOnClickListener(v -> listener.onButtonClick(item));
            // Each row is full width, with its height taken from ScreenUtil.dip2px(50).
            root.addView(button, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ScreenUtil.dip2px(50)));
        }
        setContentView(root);
        // Window settings come after setContentView so they apply to the built window.
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setLayout(ScreenUtil.getDisplayWidth(), LinearLayout.LayoutParams.WRAP_CONTENT);
    }
}
