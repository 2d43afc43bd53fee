/*
 * Shows a sticker message in the chat list as a bare text of its chartlet name, with no bubble.
 * bindContentView writes to the view that inflateContentView found, so the lookup must have run
 * first.
 */
package com.welmero.im.session.viewholder;

import android.widget.TextView;

import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.welmero.im.R;
import com.welmero.im.session.extension.StickerAttachment;

/**
 * 贴图消息：贴图图标与名字，不带气泡
 */
public class MsgViewHolderSticker extends MsgViewHolderBase {
    private TextView nameView;

    public MsgViewHolderSticker(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected int getContentResId() {
        return R.layout.nim_message_item_sticker;
    }

    @Override
    protected void inflateContentView() {
        nameView = (TextView) findViewById(R.id.message_item_sticker_name);
    }

    @Override
    protected void bindContentView() {
        // The cast assumes a StickerAttachment; any other attachment here throws
        // ClassCastException.
        nameView.setText(((StickerAttachment) message.getAttachment()).getChartlet());
    }

    @Override
    protected boolean isShowBubble() {
        return false;
    }
}
