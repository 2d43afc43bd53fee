/*
 * A confirm-delete dialog whose cancel and confirm buttons both close it and then tell the
 * listener which was pressed.
 */
package com.ralrora.assistantaz.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import com.ralrora.assistantaz.BaseDialogNew;
import com.ralrora.assistantaz.R;

/**
 * 删除确认弹窗：取消回调 0，确定回调 1，两者都关闭弹窗
 */
public class DelDataDialog extends BaseDialogNew {
    private OnBtnClickListener listener;

    public DelDataDialog(Activity context) {
        super(context);
        findView(R.id.dialog_del_cancel).setOnClickListener(this);
        findView(R.id.dialog_del_confirm).setOnClickListener(this);
    }

    @Override
    public View onInit() {
        return LinearLayout.inflate(context, R.layout.dialog_del_data, null);
    }

    @Override
    public void onClick(View v) {
        // Dismissal comes before the callback, whatever the listener then does.
        dialog.dismiss();
        if (listener != null) {
            // Only the confirm id maps to 1; any other clicked view, here cancel, maps to 0.
            listener.onClick(v.getId() == R.id.dialog_del_confirm ? 1 : 0);
        }
    }

    public void showDialog() {
        dialog.show();
    }

    /**
     * A later call replaces the listener, so a reused instance can be rebound for each use.
     */
    public void setOnClickListener(OnBtnClickListener listener) {
        this.listener = listener;
    }

    public interface OnBtnClickListener {
        /** btnType：0 取消，1 确定 */
        void onClick(int btnType);
    }
}
