/*
 * A buy-tips dialog with the don't-show-again and go labels and no rule button, so only 0 and 1
 * are reported.
 */
package com.ralrora.assistantaz.dialog;

import android.app.Activity;

import com.ralrora.assistantaz.R;
import com.ralrora.assistantaz.bean.Alibc;

/**
 * 购买前的红包提示：按钮 0 不再提示并购买，按钮 1 购买
 */
public class CouponLinkDialog extends BuyTipsDialog {
    public interface OnBtnClickListener {
        void onClick(int i);
    }

    public CouponLinkDialog(Activity context, Alibc.Tips tips) {
        super(context, tips, R.string.buy_no_more_tips, R.string.buy_go, false);
    }

    public void setOnClickListener(OnBtnClickListener listener) {
        // Adapts the public listener to the base class's one.
        setListener(listener::onClick);
    }
}
