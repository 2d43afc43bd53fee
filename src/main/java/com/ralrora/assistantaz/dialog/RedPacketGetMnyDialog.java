/*
 * A full-width dialog that shows a claimed amount and closes when its button is tapped.
 */
package com.ralrora.assistantaz.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.ralrora.assistantaz.R;
import com.ralrora.assistantaz.defined.SimpleDialog;

/**
 * 领到超级红包：显示金额
 */
public class RedPacketGetMnyDialog extends SimpleDialog<String> {
    public RedPacketGetMnyDialog(Context context) {
        super(context, R.layout.dialog_redpacket_getmny, "", true, false);
    }

    @Override
    protected void convert(ViewHolder holder) {
        holder.setOnClickListener(R.id.dialog_rp_getmny_btn, this);
    }

    public void showDialog(String mny) {
        ((TextView) findViewById(R.id.dialog_rp_getmny_money)).setText(mny);
        showDialog();
    }

    @Override
    public void onClick(View v) {
        dismiss();
    }
}
