/*
 * Base for RecyclerView adapters that hold their rows in a caller-supplied List and leave creating
 * and binding views to subclasses. It keeps the activity, a LayoutInflater and the screen width
 * for subclasses to use. setList and clear refresh the whole list, while appendList signals only
 * the inserted range. A null list counts as empty in the count methods.
 */
package com.obtario.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.List;

public abstract class RecycBaseAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    protected List<T> mList;
    protected Activity activity;
    protected LayoutInflater inflater;
    protected int sWidth;

    public void setOnMItemClickListener(OnMItemClickListener<T> onMItemClickListener) {
        this.onMItemClickListener = onMItemClickListener;
    }

    public OnMItemClickListener<T> onMItemClickListener;

    public RecycBaseAdapter(Activity mActivity) {
        this.activity = mActivity;
        DisplayMetrics metrics = mActivity.getResources().getDisplayMetrics();
        sWidth = metrics.widthPixels;
        inflater = LayoutInflater.from(mActivity);
    }

    /**
     * Empties the list in place, so a caller still holding the same list sees it empty too.
     */
    public void clear() {
        if (null != mList) {
            mList.clear();
            this.notifyDataSetChanged();
        }
    }

    /**
     * Returns null when there is no list, but an out-of-range position on an existing list throws
     * from List.get.
     */
    protected T getItem(int position) {
        return mList == null ? null : mList.get(position);
    }

    protected int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    public List<T> getList() {
        return mList;
    }

    public void setList(List<T> mList) {
        // The old list is replaced, not cleared, so a caller that still holds it, or passes back
        // the list it got from getList, keeps its rows.
        this.mList = mList;
        notifyDataSetChanged();
    }

    /**
     * setList must be called first, because with mList null the addAll call throws. Since mList is
     * the caller's list, appending also changes that list. For example, with 5 rows, appending 3
     * reports an insert at position 5 with a count of 3.
     */
    public void appendList(List<T> list) {
        int positionStart = this.getCount();
        this.mList.addAll(list);
        int itemCount = list.size();
        this.notifyItemRangeInserted(positionStart, itemCount);
    }

    @Override
    public abstract void onBindViewHolder(VH holder, int position);

    @Override
    public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

    public interface OnMItemClickListener<T> {
        void onItemClick(T itemT, int position);
    }
}
