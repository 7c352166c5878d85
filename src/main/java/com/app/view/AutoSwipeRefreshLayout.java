/*
 * Pull-to-refresh layout that can also start a refresh from code and still run the refresh
 * listener.
 */
package com.app.view;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

/**
 * 可以代码触发刷新的下拉刷新布局
 */
public class AutoSwipeRefreshLayout extends SwipeRefreshLayout {

    private OnRefreshListener onRefreshListener;

    public AutoSwipeRefreshLayout(Context context) {
        super(context);
    }

    public AutoSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setOnRefreshListener(OnRefreshListener listener) {
        super.setOnRefreshListener(listener);
        // Keeps its own copy, because the parent offers no getter for the listener.
        this.onRefreshListener = listener;
    }

    /**
     * 显示刷新动画并回调 onRefresh
     */
    public void autoRefresh() {
        // setRefreshing(true) only shows the spinner and does not call onRefresh, so the listener
        // is called directly.
        setRefreshing(true);
        if (onRefreshListener != null) {
            onRefreshListener.onRefresh();
        }
    }
}
