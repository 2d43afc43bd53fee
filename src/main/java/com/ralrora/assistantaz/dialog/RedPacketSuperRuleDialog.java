/*
 * A full-width rules dialog closed by an outside tap or its button, but not by the back key.
 */
package com.ralrora.assistantaz.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.ralrora.assistantaz.R;
import com.ralrora.assistantaz.defined.SimpleDialog;

/**
 * 红包规则
 */
public class RedPacketSuperRuleDialog extends SimpleDialog<String> {
    public RedPacketSuperRuleDialog(Context context) {
        super(context, R.layout.dialog_redpacket_rule, "", true, true);
    }

    @Override
    protected void convert(ViewHolder holder) {
        holder.setOnClickListener(R.id.dialog_rp_rule_btn, this);
    }

    public void showDialog(String rule) {
        ((TextView) findViewById(R.id.dialog_rp_rule_text)).setText(rule);
        showDialog();
    }

    @Override
    public void onClick(View v) {
        dismiss();
    }
}
