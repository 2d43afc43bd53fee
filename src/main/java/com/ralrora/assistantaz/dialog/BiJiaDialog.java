/*
 * A buy-tips dialog with the don't-show-again and continue labels and the rule button shown; taps
 * report 0, 1 or 2.
 */
package com.ralrora.assistantaz.dialog;

import android.app.Activity;

import com.ralrora.assistantaz.R;
import com.ralrora.assistantaz.bean.Alibc;

/**
 * 购买前的比价提示：按钮 0 不再提示并购买，按钮 1 继续购买，按钮 2 查看比价规则
 */
public class BiJiaDialog extends BuyTipsDialog {
    public interface OnBtnClickListener {
        void onClick(int i);
    }

    public BiJiaDialog(Activity context, Alibc.Tips tips) {
        super(context, tips, R.string.buy_no_more_tips, R.string.buy_continue, true);
    }

    public void setOnClickListener(OnBtnClickListener listener) {
        // Adapts the public listener to the base class's package-private one.
        setListener(listener::onClick);
    }
}
