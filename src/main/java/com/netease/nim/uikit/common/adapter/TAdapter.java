/*
 * ListView adapter that hands each row to a TViewHolder subclass picked by a TAdapterDelegate. On
 * a new row it creates the holder reflectively, inflates its view and stores the holder in the
 * view's tag. Recycled rows reuse that holder. Every bind sets the holder's position and then
 * calls refresh with the item. View type numbers are assigned in the order holder classes are
 * first seen.
 */
package com.netease.nim.uikit.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * ListView 的列表：行的显示由 delegate 给出的 TViewHolder 负责
 */
public class TAdapter<T> extends BaseAdapter {
    protected final Context context;
    protected final List<T> items;
    private final TAdapterDelegate delegate;
    /**
     * Holder classes in first-seen order; a class's index here is its view type number.
     */
    private final List<Class<? extends TViewHolder>> viewTypes = new ArrayList<>();

    public TAdapter(Context context, List<T> items, TAdapterDelegate delegate) {
        this.context = context;
        this.items = items;
        this.delegate = delegate;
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
        return delegate.getViewTypeCount();
    }

    @Override
    public int getItemViewType(int position) {
        // Example: the delegate returns A at 0, B at 1 and A at 2, giving types 0, 1, 0; the
        // number of distinct classes must stay within getViewTypeCount.
        Class<? extends TViewHolder> type = delegate.viewHolderAtPosition(position);
        if (!viewTypes.contains(type)) {
            viewTypes.add(type);
        }
        return viewTypes.indexOf(type);
    }

    @Override
    public boolean isEnabled(int position) {
        return delegate.enabled(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TViewHolder holder;
        // A new row needs a holder whose view is then inflated; the tag lets later recycled rows
        // find it again.
        if (convertView == null) {
            try {
                holder = delegate.viewHolderAtPosition(position).getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                // A holder class without an accessible no-arg constructor fails here as
                // IllegalStateException.
                throw new IllegalStateException(e);
            }
            convertView = holder.getView(LayoutInflater.from(context), this);
            convertView.setTag(holder);
        } else {
            // ListView recycles only views of the same type, so the tagged holder matches this
            // position's class.
            holder = (TViewHolder) convertView.getTag();
        }
        // The position is set before refresh so the holder can read it while binding.
        holder.position = position;
        holder.refresh(items.get(position));
        return convertView;
    }
}
