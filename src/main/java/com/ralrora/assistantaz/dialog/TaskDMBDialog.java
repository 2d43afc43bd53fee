/*
 * Shows a dialog with a title, a body text and a close control on top of BaseDialogNew. onInit
 * supplies the dialog_task_dmb layout, and the constructor looks up the title, body and close
 * views once after super, so showDialog can reuse them on every call. The close control dismisses
 * the dialog.
 */
package com.ralrora.assistantaz.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralrora.assistantaz.BaseDialogNew;
import com.ralrora.assistantaz.R;

public class TaskDMBDialog extends BaseDialogNew {
    private TextView title;
    private TextView content;
    private LinearLayout dialog_save_cancel;

    public TaskDMBDialog(Activity mContext) {
        super(mContext);
        title = (TextView) findView(R.id.title);
        content = (TextView) findView(R.id.txt_001);
        dialog_save_cancel = (LinearLayout) findView(R.id.dialog_save_cancel);
        dialog_save_cancel.setOnClickListener(this);
    }

    @Override
    public View onInit() {
        return LinearLayout.inflate(context, R.layout.dialog_task_dmb, null);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_save_cancel:
                dialog.dismiss();
                break;
        }
    }


    /**
     * Both texts are set before show, so each call replaces whatever an earlier call displayed.
     */
    public void showDialog(String titleText, String contentText) {
        title.setText(titleText);
        content.setText(contentText);
        dialog.show();
    }
}
