/*
 * Asks the user to grant a calendar permission. Confirm opens this app's details page in system
 * settings, calls the optional listener and closes the dialog; cancel, or a tap on the parent
 * layout, only closes it. convert wires the three views to onClick, and the listener is stored
 * separately through setcheckPerClickListener.
 */
package com.ralrora.assistantaz.dialog;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

import com.ralrora.assistantaz.R;
import com.ralrora.assistantaz.defined.SimpleDialogCanCancel;

public class TakeOutCanlenderPermisionDialog extends SimpleDialogCanCancel<String> {
    private OnBackClickListener mListener;

    public TakeOutCanlenderPermisionDialog(Context context, String data) {
        super(context, R.layout.dialog_calendar_permission, data, true, false);
    }

    @Override
    protected void convert(ViewHolder holder) {
        holder.setOnClickListener(R.id.dialog_tips_cancel, this);
        holder.setOnClickListener(R.id.dialog_tips_confirm, this);
        holder.setOnClickListener(R.id.permission_layout_parent, this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_tips_confirm:
                // Starting the activity inside try means a launch failure is only printed, and the
                // listener call and dismiss below still run.
                try {
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    // A package-scheme URI naming this app makes the settings screen open on this
                    // app's own page.
                    Uri uri = Uri.fromParts("package", context.getPackageName(), null);
                    intent.setData(uri);
                    context.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (mListener != null) {
                    mListener.backClick();
                }
                dismiss();
                break;
            case R.id.dialog_tips_cancel:
            case R.id.permission_layout_parent:
                dismiss();
                break;
        }
    }


    public interface OnBackClickListener {
        public void backClick();
    }

    /**
     * The listener is optional; with none set, confirm still opens settings and closes.
     */
    public void setcheckPerClickListener(OnBackClickListener listener) {
        this.mListener = listener;
    }


}
