/*
 * A full-width dialog that shows an account at index 0 and a name at index 1 for checking; confirm
 * broadcasts the same list, then calls an optional listener.
 */
package com.ralrora.assistantaz.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.ralrora.assistantaz.R;
import com.ralrora.assistantaz.defined.SimpleDialog;
import com.ralrora.assistantaz.logic.InternalMessage;
import com.ralrora.assistantaz.logic.LogicActions;

import java.util.ArrayList;

/**
 * 核对提现用的支付宝账号与姓名；确认后广播 WithdrawalsDialog，obj 为 [账号, 姓名]
 */
public class WithdrawalsDialog extends SimpleDialog<ArrayList<String>> {
    private OnConfirmListener listener;

    public WithdrawalsDialog(Context context, ArrayList<String> accountAndName) {
        super(context, R.layout.dialog_withdrawals, accountAndName, true, false);
    }

    @Override
    protected void convert(ViewHolder holder) {
        ((TextView) holder.getView(R.id.dialog_withdrawals_account)).setText(data.get(0));
        ((TextView) holder.getView(R.id.dialog_withdrawals_name)).setText(data.get(1));
        holder.setOnClickListener(R.id.dialog_withdrawals_cancel, this);
        holder.setOnClickListener(R.id.dialog_withdrawals_confirm, this);
    }

    @Override
    public void onClick(View v) {
        // Every tap closes the dialog; cancel does nothing more.
        dismiss();
        if (v.getId() == R.id.dialog_withdrawals_confirm) {
            // The event is posted before the listener runs, with the whole list as its payload.
            InternalMessage.getInstance().eventMessage(LogicActions.WithdrawalsDialogSuccess, data, 0);
            if (listener != null) {
                listener.onConfirm();
            }
        }
    }

    public void setOnConfirmListener(OnConfirmListener listener) {
        this.listener = listener;
    }

    public interface OnConfirmListener {
        void onConfirm();
    }
}
