/*
 * Extends BaseQuickAdapter for lists with several kinds of row. Subclasses register a layout and a
 * RecyclerViewHolder class for each view type with addItemType, and map each item to a type in
 * getViewType. When a row holder is created, the layout for its type is inflated and a new
 * RecyclerViewHolder is built by reflection and stored as the item view's tag. Each bind then
 * hands the row to that object's convert, so every type must be registered before the first row is
 * created.
 */
package com.netease.nim.uikit.common.ui.recyclerview.adapter;

import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.netease.nim.uikit.common.ui.recyclerview.holder.BaseViewHolder;
import com.netease.nim.uikit.common.ui.recyclerview.holder.RecyclerViewHolder;

import java.lang.reflect.Constructor;
import java.util.List;

/**
 * 多类型列表：每种类型有布局和 RecyclerViewHolder 类，每行一个该类的实例（以适配器构造）
 */
public abstract class BaseMultiItemFetchLoadAdapter<T, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {
    private final SparseArray<Integer> layouts = new SparseArray<>();
    private final SparseArray<Class<? extends RecyclerViewHolder>> holderClasses = new SparseArray<>();

    public BaseMultiItemFetchLoadAdapter(RecyclerView recyclerView, List<T> data) {
        // Layout id 0 is passed up because layouts come from addItemType rather than from the
        // single-layout field.
        super(recyclerView, 0, data);
    }

    protected void addItemType(int type, int layoutResId, Class<? extends RecyclerViewHolder> viewHolderClass) {
        layouts.put(type, layoutResId);
        holderClasses.put(type, viewHolderClass);
    }

    protected abstract int getViewType(T item);

    @Override
    protected int getDefItemViewType(int position) {
        return getViewType(getItem(position));
    }

    @Override
    protected K onCreateDefViewHolder(ViewGroup parent, int viewType) {
        // For a type that was never registered, layouts.get returns null, and unboxing it to int
        // throws.
        K holder = createBaseViewHolder(parent, layouts.get(viewType));
        holder.itemView.setTag(newViewHolder(holderClasses.get(viewType)));
        return holder;
    }

    private RecyclerViewHolder newViewHolder(Class<? extends RecyclerViewHolder> cls) {
        for (Constructor<?> c : cls.getConstructors()) {
            // Takes the first public one-argument constructor whose parameter type accepts this
            // adapter, for example one declared with RecyclerView.Adapter or with the concrete
            // adapter class.
            if (c.getParameterTypes().length == 1 && c.getParameterTypes()[0].isInstance(this)) {
                try {
                    return (RecyclerViewHolder) c.newInstance(this);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(cls.getName(), e);
                }
            }
        }
        // Reached when the class has no public constructor that takes this adapter as its only
        // argument.
        throw new IllegalStateException("no constructor taking the adapter: " + cls.getName());
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void convert(K holder, T item, int position, boolean isScrolling) {
        ((RecyclerViewHolder<RecyclerView.Adapter, K, T>) holder.itemView.getTag()).convert(holder, item, position, isScrolling);
    }
}
