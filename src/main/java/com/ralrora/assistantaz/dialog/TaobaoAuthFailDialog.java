/*
 * Shows the failure message passed as data in a text view, with a confirm button and two root
 * layouts wired to onClick; confirm or the outer root layout dismisses the dialog.
 */
package com.ralrora.assistantaz.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.ralrora.assistantaz.R;
import com.ralrora.assistantaz.defined.SimpleDialog;

public class TaobaoAuthFailDialog extends SimpleDialog<String> {
    private TextView tlogin_failed_txt;
    public TaobaoAuthFailDialog(Context context, String data) {
        super(context, R.layout.dialog_taobao_auth_failed, data, true, false);
        this.context = context;
    }

    @Override
    protected void convert(ViewHolder holder) {
        tlogin_failed_txt = (TextView) holder.getView(R.id.tlogin_failed_txt);
        // The text comes straight from the constructor's data, so an empty string shows a blank
        // message.
        tlogin_failed_txt.setText(data);
        holder.setOnClickListener(R.id.tlogin_failed_confirm, this);
        holder.setOnClickListener(R.id.layout_root, this);
        holder.setOnClickListener(R.id.layout_root01, this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tlogin_failed_confirm:
                dismiss();
                break;
            case R.id.layout_root:
                dismiss();
                break;
        }
    }
}
