package com.ralrora.assistantaz.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralrora.assistantaz.BaseDialogNew;
import com.ralrora.assistantaz.R;
import com.ralrora.assistantaz.bean.Alibc;

/**
 * 购买前的红包提示：按钮 0 不再提示并购买，按钮 1 购买
 */
public class CouponLinkDialog extends BaseDialogNew {
    private OnBtnClickListener listener;

    public interface OnBtnClickListener {
        void onClick(int i);
    }

    public CouponLinkDialog(Activity context, Alibc.Tips tips) {
        super(context);
        ((TextView) findView(R.id.buy_tips_title)).setText(tips.getTitle());
        ((TextView) findView(R.id.buy_tips_content)).setText(tips.getContent());
        ((TextView) findView(R.id.buy_tips_btn0)).setText(R.string.buy_no_more_tips);
        ((TextView) findView(R.id.buy_tips_btn1)).setText(R.string.buy_go);
        findView(R.id.buy_tips_btn0).setOnClickListener(this);
        findView(R.id.buy_tips_btn1).setOnClickListener(this);
    }

    @Override
    public View onInit() {
        return LinearLayout.inflate(context, R.layout.dialog_buy_tips, null);
    }

    public void setOnClickListener(OnBtnClickListener listener) {
        this.listener = listener;
    }

    public void showDialog() {
        dialog.show();
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        if (listener != null) {
            listener.onClick(v.getId() == R.id.buy_tips_btn0 ? 0 : 1);
        }
    }
}
