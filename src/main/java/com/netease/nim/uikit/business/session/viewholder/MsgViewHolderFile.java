/*
 * Shows a file message's display name and human-readable size inside the bubble, using the
 * nim_message_item_file layout.
 */
package com.netease.nim.uikit.business.session.viewholder;

import android.text.format.Formatter;
import android.widget.TextView;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nimlib.sdk.msg.attachment.FileAttachment;

/**
 * 文件消息：文件名与大小
 */
public class MsgViewHolderFile extends MsgViewHolderBase {
    private TextView nameView;
    private TextView sizeView;

    public MsgViewHolderFile(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected int getContentResId() {
        return R.layout.nim_message_item_file;
    }

    @Override
    protected void inflateContentView() {
        // Looked up once, in the content that the base class inflated into the bubble.
        nameView = (TextView) findViewById(R.id.message_item_file_name_label);
        sizeView = (TextView) findViewById(R.id.message_item_file_detail_label);
    }

    @Override
    protected void bindContentView() {
        // Assumes this holder is only chosen for messages whose attachment is a FileAttachment;
        // any other attachment throws ClassCastException here.
        FileAttachment file = (FileAttachment) message.getAttachment();
        nameView.setText(file.getDisplayName());
        // formatFileSize renders a byte count with units, so for example 1536 bytes becomes
        // roughly "1.5 kB", depending on locale.
        sizeView.setText(Formatter.formatFileSize(context, file.getSize()));
    }
}
