/*
 * Stand-in for BRVAH 2.9 (com.github.CymChad:BaseRecyclerViewAdapterHelper), which no registry here
 * serves: the members this app calls, written from its callers.
 */
package com.chad.library.adapter.base;

import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.reflect.Constructor;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * A single-layout RecyclerView adapter: each data row is inflated from layoutResId and filled by
 * convert(). Rows are laid out as [header] data... [load-more footer], or only the empty view
 * while the data is empty and an empty view is set. Positions given to listeners and getItem are
 * data positions (header not counted).
 */
public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_HEADER = 0x10000111;
    private static final int TYPE_FOOTER = 0x10000222;
    private static final int TYPE_EMPTY = 0x10000555;

    private static final int LOAD_IDLE = 0;
    private static final int LOAD_RUNNING = 1;
    private static final int LOAD_FAILED = 2;
    private static final int LOAD_ENDED = 3;

    private final int layoutResId;
    private List<T> data;
    private View headerView;
    private View emptyView;
    private OnItemClickListener onItemClickListener;

    private RecyclerView recyclerView;
    private RequestLoadMoreListener loadMoreListener;
    private int preLoadNumber = 1;
    private int loadState = LOAD_IDLE;
    private int loadRequest;
    private boolean checkFullPage;
    private boolean pageChecked;
    private boolean notFullPage;

    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }

    public BaseQuickAdapter(int layoutResId) {
        this(layoutResId, null);
    }

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        this.layoutResId = layoutResId;
        this.data = data == null ? new ArrayList<>() : data;
    }

    /** Fills one data row. */
    protected abstract void convert(K helper, T item);

    /** The adapter's own list (not a copy). */
    public List<T> getData() {
        return data;
    }

    public T getItem(int position) {
        return position >= 0 && position < data.size() ? data.get(position) : null;
    }

    /** Replaces the list (null means empty) and restarts load-more for the new first page. */
    public void setNewData(List<T> newData) {
        data = newData == null ? new ArrayList<>() : newData;
        loadState = LOAD_IDLE;
        pageChecked = false;
        notFullPage = false;
        notifyDataSetChanged();
    }

    public void addData(T item) {
        data.add(item);
        notifyAdded(data.size() - 1, 1);
    }

    public void addData(Collection<? extends T> items) {
        int start = data.size();
        data.addAll(items);
        notifyAdded(start, items.size());
    }

    private void notifyAdded(int start, int count) {
        if (start == 0) {
            notifyDataSetChanged(); // the empty view or a missing footer gives way to rows
        } else {
            notifyItemRangeInserted(headerCount() + start, count);
        }
    }

    /** Shown as the only row while the data is empty. */
    public void setEmptyView(View view) {
        emptyView = view;
        notifyDataSetChanged();
    }

    /** One header row above the data; returns its adapter position. */
    public int setHeaderView(View view) {
        headerView = view;
        notifyDataSetChanged();
        return 0;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    // ---- load more ----

    /** Turns on the footer and the load-more callback for this list. */
    public void setOnLoadMoreListener(RequestLoadMoreListener listener, RecyclerView recyclerView) {
        loadMoreListener = listener;
        this.recyclerView = recyclerView;
        loadState = LOAD_IDLE;
        notifyDataSetChanged();
    }

    /** Load more is requested once a row this close to the end is shown. */
    public void setPreLoadNumber(int preLoadNumber) {
        this.preLoadNumber = preLoadNumber;
    }

    /** A first page that does not fill the list gets no load-more until the next setNewData. */
    public void disableLoadMoreIfNotFullPage() {
        checkFullPage = true;
    }

    /** The requested page has arrived; more may be requested again. */
    public void loadMoreComplete() {
        loadState = LOAD_IDLE;
        notifyFooterChanged();
    }

    /** No more pages: the footer says so and no request is made until setNewData. */
    public void loadMoreEnd() {
        loadState = LOAD_ENDED;
        notifyFooterChanged();
    }

    /** The request failed: the footer offers a retry on tap. */
    public void loadMoreFail() {
        loadState = LOAD_FAILED;
        notifyFooterChanged();
    }

    private void notifyFooterChanged() {
        if (showsFooter()) {
            notifyItemChanged(headerCount() + data.size());
        }
    }

    private void requestLoadMore() {
        if (loadMoreListener == null || loadState != LOAD_IDLE || notFullPage || data.isEmpty()) {
            return;
        }
        loadState = LOAD_RUNNING;
        final int request = ++loadRequest;
        Runnable run = () -> {
            if (request != loadRequest || loadState != LOAD_RUNNING) {
                return; // new data or an end/fail came first
            }
            if (!pageFilled()) {
                notFullPage = true;
                loadState = LOAD_IDLE;
                notifyItemRemoved(headerCount() + data.size());
                return;
            }
            loadMoreListener.onLoadMoreRequested();
        };
        if (recyclerView != null) {
            recyclerView.post(run); // never call back during layout
        } else {
            run.run();
        }
    }

    /** False only once per first page, when disableLoadMoreIfNotFullPage applies and all rows fit. */
    private boolean pageFilled() {
        if (!checkFullPage || pageChecked || recyclerView == null) {
            return true;
        }
        pageChecked = true;
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager == null) {
            return true;
        }
        View first = manager.findViewByPosition(headerCount());
        View last = manager.findViewByPosition(headerCount() + data.size() - 1);
        if (first == null || last == null) {
            return true; // some rows are off screen
        }
        RecyclerView rv = recyclerView;
        if (manager.canScrollHorizontally()) {
            return first.getLeft() < rv.getPaddingLeft() || last.getRight() > rv.getWidth() - rv.getPaddingRight();
        }
        return first.getTop() < rv.getPaddingTop() || last.getBottom() > rv.getHeight() - rv.getPaddingBottom();
    }

    private String footerText() {
        switch (loadState) {
            case LOAD_ENDED:
                return "没有更多了";
            case LOAD_FAILED:
                return "加载失败，点击重试";
            default:
                return "加载中…";
        }
    }

    // ---- rows ----

    private boolean showsEmpty() {
        return emptyView != null && data.isEmpty();
    }

    private int headerCount() {
        return headerView != null && !showsEmpty() ? 1 : 0;
    }

    private boolean showsFooter() {
        return loadMoreListener != null && !data.isEmpty() && !notFullPage;
    }

    @Override
    public int getItemCount() {
        if (showsEmpty()) {
            return 1;
        }
        return headerCount() + data.size() + (showsFooter() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (showsEmpty()) {
            return TYPE_EMPTY;
        }
        if (position < headerCount()) {
            return TYPE_HEADER;
        }
        return position - headerCount() < data.size() ? TYPE_ITEM : TYPE_FOOTER;
    }

    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER || viewType == TYPE_EMPTY) {
            FrameLayout box = new FrameLayout(parent.getContext());
            int height = viewType == TYPE_EMPTY ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT;
            box.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
            return createBaseViewHolder(box);
        }
        if (viewType == TYPE_FOOTER) {
            // The footer here is a plain grey TextView whose text follows the load state. BRVAH
            // instead inflates its LoadMoreView layout, with a progress bar while loading and
            // separate views for the failed and ended states.
            TextView footer = new TextView(parent.getContext());
            int pad = (int) (14 * parent.getResources().getDisplayMetrics().density);
            footer.setPadding(pad, pad, pad, pad);
            footer.setGravity(Gravity.CENTER);
            footer.setTextSize(13);
            footer.setTextColor(Color.GRAY);
            footer.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            footer.setOnClickListener(v -> {
                if (loadState == LOAD_FAILED && loadMoreListener != null) {
                    loadState = LOAD_RUNNING;
                    notifyFooterChanged();
                    loadMoreListener.onLoadMoreRequested();
                }
            });
            return createBaseViewHolder(footer);
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false);
        return createBaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        switch (holder.getItemViewType()) {
            case TYPE_HEADER:
                putInto((ViewGroup) holder.itemView, headerView);
                break;
            case TYPE_EMPTY:
                putInto((ViewGroup) holder.itemView, emptyView);
                break;
            case TYPE_FOOTER:
                ((TextView) holder.itemView).setText(footerText());
                requestLoadMore();
                break;
            default:
                int index = position - headerCount();
                if (onItemClickListener != null) {
                    holder.itemView.setOnClickListener(v -> {
                        int at = holder.getAdapterPosition() - headerCount();
                        if (onItemClickListener != null && at >= 0 && at < data.size()) {
                            onItemClickListener.onItemClick(this, v, at);
                        }
                    });
                }
                convert(holder, data.get(index));
                if (index >= data.size() - preLoadNumber) {
                    requestLoadMore();
                }
                break;
        }
    }

    private static void putInto(ViewGroup box, View child) {
        if (child == null || child.getParent() == box) {
            return;
        }
        if (child.getParent() instanceof ViewGroup) {
            ((ViewGroup) child.getParent()).removeView(child);
        }
        box.removeAllViews();
        box.addView(child);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        if (this.recyclerView == null) {
            this.recyclerView = recyclerView;
        }
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            // header, footer and empty rows take the full width of a grid
            final GridLayoutManager grid = (GridLayoutManager) manager;
            final GridLayoutManager.SpanSizeLookup old = grid.getSpanSizeLookup();
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return getItemViewType(position) == TYPE_ITEM ? old.getSpanSize(position) : grid.getSpanCount();
                }
            });
        }
    }

    /** Builds K: the BaseViewHolder subclass named in the adapter's type arguments, if any. */
    @SuppressWarnings("unchecked")
    protected K createBaseViewHolder(View view) {
        Class<?> type = holderClass();
        if (type == null || type == BaseViewHolder.class) {
            return (K) new BaseViewHolder(view);
        }
        try {
            Constructor<?> constructor;
            if (type.isMemberClass() && !Modifier.isStatic(type.getModifiers())) {
                constructor = type.getDeclaredConstructor(type.getEnclosingClass(), View.class);
                constructor.setAccessible(true);
                return (K) constructor.newInstance(this, view);
            }
            constructor = type.getDeclaredConstructor(View.class);
            constructor.setAccessible(true);
            return (K) constructor.newInstance(view);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot create " + type.getName() + "(View)", e);
        }
    }

    private Class<?> holderClass() {
        for (Class<?> c = getClass(); c != null && c != BaseQuickAdapter.class; c = c.getSuperclass()) {
            Type superType = c.getGenericSuperclass();
            if (!(superType instanceof ParameterizedType)) {
                continue;
            }
            for (Type arg : ((ParameterizedType) superType).getActualTypeArguments()) {
                Type raw = arg instanceof ParameterizedType ? ((ParameterizedType) arg).getRawType() : arg;
                if (raw instanceof Class && BaseViewHolder.class.isAssignableFrom((Class<?>) raw)) {
                    return (Class<?>) raw;
                }
            }
        }
        return null;
    }
}
