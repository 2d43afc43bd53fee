/*
 * Base for a row view in the contact list: inflate creates the view and keeps its child views,
 * then refresh binds one item at a given position into them.
 */
package com.netease.nim.uikit.business.contact.core.viewholder;

import android.view.LayoutInflater;
import android.view.View;

import com.netease.nim.uikit.business.contact.core.item.AbsContactItem;
import com.netease.nim.uikit.business.contact.core.model.ContactDataAdapter;

/**
 * 通讯录一种行的显示；需有无参构造（ContactDataAdapter 按类创建）
 */
public abstract class AbsContactViewHolder<T extends AbsContactItem> {
    public abstract View inflate(LayoutInflater inflater);

    public abstract void refresh(ContactDataAdapter adapter, int position, T item);
}
