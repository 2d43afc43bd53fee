/*
 * Backs the message RecyclerView by mapping each message to the row holder class chosen by
 * MsgViewHolderFactory. Each distinct holder class gets its own view type, assigned lazily. All
 * types share the nim_message_item layout, and the holder class fills the bubble content. The
 * adapter also carries the session Container and an optional long-press listener that rows
 * consult.
 */
package com.netease.nim.uikit.business.session.module.list;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.business.session.module.Container;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderFactory;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.common.ui.recyclerview.holder.BaseViewHolder;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 消息列表：每种消息行（MsgViewHolderFactory 选出的类）一种类型
 */
public class MsgAdapter extends BaseMultiItemFetchLoadAdapter<IMMessage, BaseViewHolder> {
    private final Container container;
    /**
     * Maps each holder class to its view-type number. Numbers start at 1 and follow the order in
     * which holder classes are first seen, so they depend on which message kinds appear first and
     * hold only for this adapter instance.
     */
    private final Map<Class<? extends MsgViewHolderBase>, Integer> viewTypes = new HashMap<>();
    /**
     * Null until setEventListener is called; rows check for null before using it.
     */
    private BaseViewHolderEventListener eventListener;

    public MsgAdapter(RecyclerView recyclerView, List<IMMessage> data, Container container) {
        super(recyclerView, data);
        this.container = container;
    }

    @Override
    protected int getViewType(IMMessage message) {
        Class<? extends MsgViewHolderBase> holder = MsgViewHolderFactory.getViewHolderByType(message);
        Integer type = viewTypes.get(holder);
        // The first time a holder class is seen, it gets the next number and is registered with
        // its layout and class at that moment. For example, the first text message gets type 1 and
        // a later first file message gets type 2.
        if (type == null) {
            type = viewTypes.size() + 1;
            viewTypes.put(holder, type);
            addItemType(type, R.layout.nim_message_item, holder);
        }
        return type;
    }

    public Container getContainer() {
        return container;
    }

    public BaseViewHolderEventListener getEventListener() {
        return eventListener;
    }

    public void setEventListener(BaseViewHolderEventListener eventListener) {
        this.eventListener = eventListener;
    }

    /** 消息行的事件 */
    public static class BaseViewHolderEventListener {
        /**
         * The default consumes nothing. MsgViewHolderBase calls this only when the row's own
         * onItemLongClick returned false; returning true marks the long press as handled.
         */
        public boolean onViewHolderLongClick(View clickView, View viewHolderView, IMMessage item) {
            return false;
        }
    }
}
