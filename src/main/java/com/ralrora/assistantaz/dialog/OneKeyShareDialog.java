/*
 * A full-width dialog showing the message string it is given, with a go button passed to the
 * listener and a cancel button that closes it.
 */
package com.ralrora.assistantaz.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.ralrora.assistantaz.R;
import com.ralrora.assistantaz.defined.SimpleDialog;

/**
 * 一键发圈未授权：显示服务器的提示，"去授权"交给 OnOneKeyClickListener，取消关闭
 */
public class OneKeyShareDialog extends SimpleDialog<String> {
    private OnOneKeyClickListener listener;

    public interface OnOneKeyClickListener {
        void onClick();
    }

    public OneKeyShareDialog(Context context, String data) {
        // Outside taps and the back key leave it open; from within, only the cancel button closes
        // it.
        super(context, R.layout.dialog_one_key_share, data, true, false);
    }

    public void setOneKeyClickListener(OnOneKeyClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void convert(ViewHolder holder) {
        ((TextView) holder.getView(R.id.one_key_share_txt)).setText(data);
        holder.setOnClickListener(R.id.one_key_share_go, this);
        holder.setOnClickListener(R.id.one_key_share_cancel, this);
    }

    @Override
    public void onClick(View v) {
        // The go button does not dismiss; with no listener set the tap does nothing.
        if (v.getId() == R.id.one_key_share_go) {
            if (listener != null) {
                listener.onClick();
            }
        } else {
            hideDialog();
        }
    }
}
