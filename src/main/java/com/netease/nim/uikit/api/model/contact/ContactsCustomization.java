/*
 * Adds function rows to the top of the contact list: ContactsFragment registers this holder class
 * under ItemTypes.FUNC, puts these items before all others and forwards clicks on them to
 * onFuncItemClick.
 */
package com.netease.nim.uikit.api.model.contact;

import com.netease.nim.uikit.business.contact.core.item.AbsContactItem;
import com.netease.nim.uikit.business.contact.core.viewholder.AbsContactViewHolder;

import java.util.List;

/**
 * 通讯录的定制：列表顶部的功能行（行的样式、行、点击）
 */
public interface ContactsCustomization {
    Class<? extends AbsContactViewHolder<? extends AbsContactItem>> onGetFuncViewHolderClass();

    List<AbsContactItem> onGetFuncItems();

    void onFuncItemClick(AbsContactItem item);
}
