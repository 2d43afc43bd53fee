/*
 * RecyclerView adapter over a list of items of type T; subclasses bind one row in convert and can
 * add row kinds through getDefItemViewType and onCreateDefViewHolder. When the list is empty and
 * an empty view is set, the adapter reports exactly one row of a private type that shows that
 * view. Binding the last real row can ask a listener for the next page. loadingMore stays true
 * until the owner reports complete, end or fail, so only one page is requested at a time.
 */
package com.netease.nim.uikit.common.ui.recyclerview.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.netease.nim.uikit.common.ui.recyclerview.holder.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 单布局列表适配器：数据、空视图；子类在 convert 中绑定一行
 */
public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {
    /**
     * Private view type for the empty row; view types from subclasses must differ from it.
     */
    private static final int EMPTY_VIEW = 0x00000555;
    protected Context mContext;
    protected LayoutInflater mLayoutInflater;
    protected int mLayoutResId;
    protected List<T> mData;
    private final RecyclerView recyclerView;
    private View emptyView;

    public BaseQuickAdapter(RecyclerView recyclerView, int layoutResId, List<T> data) {
        this.recyclerView = recyclerView;
        // A null list becomes an empty ArrayList, so mData is never null; a list that is passed in
        // is kept as is, so later outside changes show after the next notify.
        this.mData = data == null ? new ArrayList<>() : data;
        this.mLayoutResId = layoutResId;
        this.mContext = recyclerView.getContext();
        this.mLayoutInflater = LayoutInflater.from(mContext);
    }

    protected abstract void convert(K holder, T item, int position, boolean isScrolling);

    public List<T> getData() {
        return mData;
    }

    public T getItem(int position) {
        return mData.get(position);
    }

    public void setNewData(List<T> data) {
        mData = data == null ? new ArrayList<>() : data;
        notifyDataSetChanged();
    }

    public void addData(T item) {
        mData.add(item);
        notifyDataSetChanged();
    }

    public void addData(List<T> items) {
        mData.addAll(items);
        notifyDataSetChanged();
    }

    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Example: no data with an empty view gives 1 row; no data without one gives 0 rows.
        return mData.isEmpty() && emptyView != null ? 1 : mData.size();
    }

    @Override
    public int getItemViewType(int position) {
        return mData.isEmpty() && emptyView != null ? EMPTY_VIEW : getDefItemViewType(position);
    }

    protected int getDefItemViewType(int position) {
        return 0;
    }

    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == EMPTY_VIEW) {
            // The same emptyView instance becomes the holder's item view, stretched to full width.
            emptyView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return newHolder(emptyView);
        }
        return onCreateDefViewHolder(parent, viewType);
    }

    protected K onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return createBaseViewHolder(parent, mLayoutResId);
    }

    protected K createBaseViewHolder(ViewGroup parent, int layoutResId) {
        return newHolder(mLayoutInflater.inflate(layoutResId, parent, false));
    }

    @SuppressWarnings("unchecked")
    private K newHolder(View view) {
        return (K) new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        if (getItemViewType(position) != EMPTY_VIEW) {
            // isScrolling is true while the list is being dragged or is settling, so convert can
            // tell whether the list is moving.
            convert(holder, mData.get(position), position, recyclerView.getScrollState() != RecyclerView.SCROLL_STATE_IDLE);
            checkLoadMore(position);
        }
    }

    // ---- 加载更多：绑定到最后一行时请求下一页 ----
    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }

    private RequestLoadMoreListener loadMoreListener;
    private boolean loadMoreEnable;
    private boolean loadingMore;

    public void setOnLoadMoreListener(RequestLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    /**
     * Also clears loadingMore, so enabling again allows a request on the very next bind of the
     * last row.
     */
    public void setEnableLoadMore(boolean enable) {
        loadMoreEnable = enable;
        loadingMore = false;
    }

    /** 这一页到了，还有下一页 */
    public void loadMoreComplete() {
        loadingMore = false;
    }

    /** 没有更多了 */
    public void loadMoreEnd() {
        setEnableLoadMore(false);
    }

    /**
     * Both parameters are ignored; this does the same as loadMoreEnd().
     */
    public void loadMoreEnd(List<T> data, boolean gone) {
        loadMoreEnd();
    }

    /** 这一页没拿到，可以再请求 */
    public void loadMoreFail() {
        loadingMore = false;
    }

    /** called from onBindViewHolder */
    private void checkLoadMore(int position) {
        // Example: with 20 items, binding position 19 asks once; binding it again does nothing
        // until loadMoreComplete or loadMoreFail clears loadingMore.
        if (loadMoreEnable && !loadingMore && loadMoreListener != null && !mData.isEmpty() && position == mData.size() - 1) {
            loadingMore = true;
            // Posted rather than called at once so the listener runs after the current bind pass,
            // when it can change data and notify the adapter.
            recyclerView.post(loadMoreListener::onLoadMoreRequested);
        }
    }
}
