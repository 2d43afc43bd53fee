/*
 * Shows the dialog_shopper layout for the String passed in; the cancel view is the only control
 * wired to onClick, and a tap on it hides the dialog.
 */
package com.ralrora.assistantaz.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.ralrora.assistantaz.R;
import com.ralrora.assistantaz.defined.SimpleDialog;

public class ShoperDialog extends SimpleDialog<String> {
    private ImageView dialogShoperImage;
    
    public ShoperDialog(Context context, String data) {
        super(context, R.layout.dialog_shopper, data, true, true);
    }
    
    @Override
    protected void convert(ViewHolder holder) {
        // Registers this dialog as the click handler, which is how a tap on the cancel view
        // reaches onClick below.
        holder.setOnClickListener(R.id.dialog_shoper_cancel,this);
    }
    
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_shoper_cancel:
                hideDialog();
                break;
        }
    }
}
