/*
 * ListView adapter for the contact list. query gets rows from the provider, has the strategy group
 * them, stores the result and notifies. A row's view type is the position of its item type in the
 * registration list, so every row type must be registered before setAdapter. getView builds
 * holders by reflection and keeps each one in its view's tag for reuse.
 */
package com.netease.nim.uikit.business.contact.core.model;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.netease.nim.uikit.business.contact.core.item.AbsContactItem;
import com.netease.nim.uikit.business.contact.core.item.ItemTypes;
import com.netease.nim.uikit.business.contact.core.provider.ContactDataProvider;
import com.netease.nim.uikit.business.contact.core.viewholder.AbsContactViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 通讯录列表：数据由 provider 取、strategy 分组，每种行类型由登记的 AbsContactViewHolder 显示
 * （ListView 在 setAdapter 时读取行类型数，所以先登记再 setAdapter）
 */
public class ContactDataAdapter extends BaseAdapter {
    private final Context context;
    private final ContactGroupStrategy groupStrategy;
    private final ContactDataProvider dataProvider;
    /**
     * Registration order gives the ListView view type numbers. Registering a type twice adds a
     * second entry and raises the count, while indexOf still returns the first position.
     */
    private final List<Integer> viewTypes = new ArrayList<>();
    private final Map<Integer, Class<? extends AbsContactViewHolder<? extends AbsContactItem>>> viewHolders = new HashMap<>();
    /**
     * This list is replaced, not changed in place, on each query.
     */
    private List<AbsContactItem> items = new ArrayList<>();

    public ContactDataAdapter(Context context, ContactGroupStrategy groupStrategy, ContactDataProvider dataProvider) {
        this.context = context;
        this.groupStrategy = groupStrategy;
        this.dataProvider = dataProvider;
    }

    public void addViewHolder(int itemType, Class<? extends AbsContactViewHolder<? extends AbsContactItem>> viewHolder) {
        viewTypes.add(itemType);
        viewHolders.put(itemType, viewHolder);
    }

    /** 按关键字重新取数据，null 为全部 */
    public void query(String query) {
        items = groupStrategy.group(dataProvider.provide(query));
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // The count is never below 1; with nothing registered it still reports 1.
        return Math.max(1, viewTypes.size());
    }

    @Override
    public int getItemViewType(int position) {
        // With LABEL, FRIEND, TEAM and FUNC registered in that order, a TEAM row gives 2; a type
        // that was never registered gives -1.
        return viewTypes.indexOf(items.get(position).getItemType());
    }

    @Override
    public boolean isEnabled(int position) {
        // Only group title rows are disabled; all other rows accept clicks.
        return items.get(position).getItemType() != ItemTypes.LABEL;
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public View getView(int position, View convertView, ViewGroup parent) {
        AbsContactItem item = items.get(position);
        AbsContactViewHolder holder;
        if (convertView == null) {
            try {
                // The holder class needs an accessible no-argument constructor; any reflection
                // failure is rethrown as IllegalStateException.
                holder = viewHolders.get(item.getItemType()).getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            convertView = holder.inflate(LayoutInflater.from(context));
            convertView.setTag(holder);
        } else {
            // The ListView reuses a view only for the same view type, so the holder in the tag
            // matches this row's type.
            holder = (AbsContactViewHolder) convertView.getTag();
        }
        // Both new and reused holders are bound to the current position and item on every call.
        holder.refresh(this, position, item);
        return convertView;
    }
}
