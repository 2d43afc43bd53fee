/*
 * Abstract adapter for a list of IMMessage items, built on the multi-type fetch-load base adapter.
 * Subclasses must supply getContainer.
 */
package com.netease.nim.uikit.business.chatroom.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.netease.nim.uikit.business.session.module.Container;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.common.ui.recyclerview.holder.BaseViewHolder;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.List;

/**
 * 聊天室的消息列表（本应用没有聊天室；消息行只用到它的上下文）
 */
public abstract class ChatRoomMsgAdapter extends BaseMultiItemFetchLoadAdapter<IMMessage, BaseViewHolder> {

    public ChatRoomMsgAdapter(RecyclerView recyclerView, List<IMMessage> data) {
        super(recyclerView, data);
    }

    /**
     * Each subclass returns its own Container; this class never creates one.
     */
    public abstract Container getContainer();
}
