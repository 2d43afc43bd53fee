/*
 * Default row that shows the message's content as text; it is also used for any attachment type
 * with no registered holder.
 */
package com.netease.nim.uikit.business.session.viewholder;

import android.widget.TextView;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;

/**
 * 文本消息；没有专门显示方式的消息显示其文字内容
 */
public class MsgViewHolderText extends MsgViewHolderBase {
    private TextView bodyTextView;

    public MsgViewHolderText(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected int getContentResId() {
        return R.layout.nim_message_item_text;
    }

    @Override
    protected void inflateContentView() {
        bodyTextView = (TextView) findViewById(R.id.nim_message_item_text_body);
    }

    @Override
    protected void bindContentView() {
        String content = message.getContent();
        // Content is shown for text messages and for any message with non-null content. Only a
        // non-text message with null content, such as one with no description, gets the
        // unsupported-message string.
        bodyTextView.setText(message.getMsgType() == MsgTypeEnum.text || content != null ? content
                : context.getString(R.string.nim_unsupported_message));
    }
}
