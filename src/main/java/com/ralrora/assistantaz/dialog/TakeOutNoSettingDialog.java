/*
 * Shows a prompt with confirm and cancel. Confirm calls the optional OnBackClickListener and then
 * dismisses; cancel, or a tap on the outer layout, only dismisses. The listener is stored by
 * setBackClickListener and read only in onClick, so it can be set at any time before the tap.
 */
package com.ralrora.assistantaz.dialog;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.ralrora.assistantaz.R;
import com.ralrora.assistantaz.defined.SimpleDialogCanCancel;

public class TakeOutNoSettingDialog extends SimpleDialogCanCancel<String> {
    private LinearLayout open_permission;
    private OnBackClickListener mListener;

    public TakeOutNoSettingDialog(Context context, String data) {
        super(context, R.layout.dialog_takeout_nosetting, data, true, false);
    }

    @Override
    protected void convert(ViewHolder holder) {
        holder.setOnClickListener(R.id.dialog_tips_cancel, this);
        holder.setOnClickListener(R.id.dialog_tips_confirm, this);
        holder.setOnClickListener(R.id.layout, this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_tips_confirm:
                // The listener runs before dismiss, so it is called while the dialog is still
                // showing.
                if (mListener != null) {
                    mListener.backClick();
                }
                dismiss();
                break;
            case R.id.dialog_tips_cancel:
            case R.id.layout:
                dismiss();
                break;
        }
    }

    public interface OnBackClickListener {
        public void backClick();
    }

    public void setBackClickListener(OnBackClickListener listener) {
        this.mListener = listener;
    }
}
