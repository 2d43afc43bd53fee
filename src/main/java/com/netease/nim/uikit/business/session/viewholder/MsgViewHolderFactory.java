/*
 * Picks the row holder class for a message from a static registry that maps attachment classes to
 * holder classes. The lookup walks the attachment's class hierarchy and falls back to the text
 * holder.
 */
package com.netease.nim.uikit.business.session.viewholder;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.HashMap;
import java.util.Map;

/**
 * 消息行的选择：自定义附件按注册的类显示，其余按文本显示
 */
public class MsgViewHolderFactory {
    private static final Map<Class<? extends MsgAttachment>, Class<? extends MsgViewHolderBase>> viewHolders = new HashMap<>();

    public static void register(Class<? extends MsgAttachment> attach, Class<? extends MsgViewHolderBase> viewHolder) {
        // Registering the same attachment class again replaces the earlier holder.
        viewHolders.put(attach, viewHolder);
    }

    public static Class<? extends MsgViewHolderBase> getViewHolderByType(IMMessage message) {
        MsgAttachment attachment = message.getAttachment();
        // Walks from the exact class up through its superclasses, not interfaces. The most
        // specific registered class wins, and a registration for a base class also covers its
        // subclasses. A null attachment skips the loop.
        for (Class<?> c = attachment == null ? null : attachment.getClass(); c != null; c = c.getSuperclass()) {
            Class<? extends MsgViewHolderBase> holder = viewHolders.get(c);
            if (holder != null) {
                return holder;
            }
        }
        // Reached for a null attachment or when nothing in the hierarchy is registered.
        return MsgViewHolderText.class;
    }
}
