/*
 * A shared base for pre-purchase tip dialogs: it fills title and content from the tips, labels the
 * first two buttons, shows or hides the third, and reports which button was tapped. Subclasses
 * pick the labels and expose a public listener.
 */
package com.ralrora.assistantaz.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralrora.assistantaz.BaseDialogNew;
import com.ralrora.assistantaz.R;
import com.ralrora.assistantaz.bean.Alibc;

/**
 * 购买前提示：标题、内容和按钮 0、1（、2），点击后关闭并报告按钮序号
 */
abstract class BuyTipsDialog extends BaseDialogNew {
    /**
     * Array order defines the reported number: btn0 is 0, btn1 is 1, btn2 is 2.
     */
    private final int[] buttons = {R.id.buy_tips_btn0, R.id.buy_tips_btn1, R.id.buy_tips_btn2};
    private OnButtonListener listener;

    interface OnButtonListener {
        void onClick(int i);
    }

    BuyTipsDialog(Activity context, Alibc.Tips tips, int text0, int text1, boolean showRule) {
        super(context);
        ((TextView) findView(R.id.buy_tips_title)).setText(tips.getTitle());
        ((TextView) findView(R.id.buy_tips_content)).setText(tips.getContent());
        ((TextView) findView(R.id.buy_tips_btn0)).setText(text0);
        ((TextView) findView(R.id.buy_tips_btn1)).setText(text1);
        // The third button still gets a click listener when hidden, but a gone view receives no
        // taps.
        findView(R.id.buy_tips_btn2).setVisibility(showRule ? View.VISIBLE : View.GONE);
        for (int id : buttons) {
            findView(id).setOnClickListener(this);
        }
    }

    @Override
    public View onInit() {
        return LinearLayout.inflate(context, R.layout.dialog_buy_tips, null);
    }

    void setListener(OnButtonListener listener) {
        this.listener = listener;
    }

    public void showDialog() {
        dialog.show();
    }

    @Override
    public void onClick(View v) {
        // The dialog closes on every tap, even with no listener set; the listener then receives
        // the tapped button's array index.
        dialog.dismiss();
        for (int i = 0; i < buttons.length; i++) {
            if (buttons[i] == v.getId() && listener != null) {
                listener.onClick(i);
            }
        }
    }
}
