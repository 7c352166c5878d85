/*
 * A stand-in for BaseQuickAdapter of the library BaseRecyclerViewAdapterHelper
 * (com.github.CymChad, the old one-type-parameter API), which no registry serves.
 * Called members only.
 */
package com.chad.library.adapter.base;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseQuickAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {

    private static final int TYPE_HEADER = 0x111;
    private static final int TYPE_LOADING = 0x222;
    private static final int TYPE_DATA = 0x333;

    private final int layoutResId;
    private final List<T> data;
    private LinearLayout headerLayout;
    private View loadingView;
    private int pageSize = -1;
    private RequestLoadMoreListener requestLoadMoreListener;
    /**
     * The latch: set when onLoadMoreRequested fires, released by addData when a full page arrives.
     */
    private boolean loadingMore;

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        this.layoutResId = layoutResId;
        this.data = data == null ? new ArrayList<T>() : data;
    }

    protected abstract void convert(BaseViewHolder helper, T item);

    public List<T> getData() {
        return data;
    }

    /**
     * Appends and notifies. A page of at least pageSize items releases the load-more latch; a
     * shorter page means the end was reached, so the latch stays and no further request fires.
     */
    public void addData(List<T> newData) {
        if (newData != null) {
            data.addAll(newData);
            if (newData.size() >= pageSize) {
                loadingMore = false;
            }
        }
        notifyDataSetChanged();
    }

    public void openLoadMore(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setOnLoadMoreListener(RequestLoadMoreListener requestLoadMoreListener) {
        this.requestLoadMoreListener = requestLoadMoreListener;
    }

    public void setLoadingView(View loadingView) {
        this.loadingView = loadingView;
    }

    public void addHeaderView(View header, int index) {
        if (headerLayout == null) {
            headerLayout = new LinearLayout(header.getContext());
            headerLayout.setOrientation(LinearLayout.VERTICAL);
            headerLayout.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        index = Math.min(Math.max(index, 0), headerLayout.getChildCount());
        headerLayout.addView(header, index);
        notifyDataSetChanged();
    }

    private int getHeaderCount() {
        return headerLayout == null ? 0 : 1;
    }

    private boolean isLoadMore() {
        return pageSize != -1 && requestLoadMoreListener != null && loadingView != null
                && data.size() >= pageSize;
    }

    @Override
    public int getItemCount() {
        return getHeaderCount() + data.size() + (isLoadMore() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (position < getHeaderCount()) {
            return TYPE_HEADER;
        }
        if (position - getHeaderCount() < data.size()) {
            return TYPE_DATA;
        }
        return TYPE_LOADING;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_HEADER:
                detach(headerLayout);
                return new BaseViewHolder(headerLayout);
            case TYPE_LOADING:
                detach(loadingView);
                if (loadingView.getLayoutParams() == null) {
                    loadingView.setLayoutParams(new RecyclerView.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                }
                return new BaseViewHolder(loadingView);
            default:
                return new BaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        switch (holder.getItemViewType()) {
            case TYPE_HEADER:
                break;
            case TYPE_LOADING:
                if (!loadingMore && requestLoadMoreListener != null) {
                    loadingMore = true;
                    requestLoadMoreListener.onLoadMoreRequested();
                }
                break;
            default:
                convert(holder, data.get(position - getHeaderCount()));
                break;
        }
    }

    private static void detach(View view) {
        ViewParent parent = view.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(view);
        }
    }

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }
}
