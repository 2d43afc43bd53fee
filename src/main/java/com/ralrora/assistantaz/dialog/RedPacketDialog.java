/*
 * A full-width dialog shown before claiming a red packet, with a watch-video button and a close
 * button.
 */
package com.ralrora.assistantaz.dialog;

import android.content.Context;
import android.view.View;

import com.ralrora.assistantaz.R;
import com.ralrora.assistantaz.defined.SimpleDialog;

/**
 * 领红包前的弹窗：看完视频才能领取
 */
public class RedPacketDialog extends SimpleDialog<String> {
    private OnBtnClickListener listener;

    public RedPacketDialog(Context context) {
        // Opens full width; neither outside taps nor the back key close it.
        super(context, R.layout.dialog_redpacket, "", true, false);
    }

    @Override
    protected void convert(ViewHolder holder) {
        holder.setOnClickListener(R.id.dialog_rp_look_video, this);
        holder.setOnClickListener(R.id.dialog_rp_close, this);
    }

    @Override
    public void onClick(View v) {
        // Both buttons close the dialog; only the watch-video button then calls the listener, and
        // only when one is set.
        dismiss();
        if (v.getId() == R.id.dialog_rp_look_video && listener != null) {
            listener.onLookVideoClick();
        }
    }

    public void setOnClickListener(OnBtnClickListener listener) {
        this.listener = listener;
    }

    public interface OnBtnClickListener {
        void onLookVideoClick();
    }
}
