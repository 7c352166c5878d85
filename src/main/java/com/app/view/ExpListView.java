package com.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ExpandableListView;

import java.util.concurrent.atomic.AtomicBoolean;

public class ExpListView extends ExpandableListView implements AbsListView.OnScrollListener {
    /**
     * 是否准备好了footer
     */
    private AtomicBoolean mIsFooterReady = new AtomicBoolean(false);
    // 是否启用滚动读取数据
    private AtomicBoolean mEnablePullLoad = new AtomicBoolean(false);
    // Footer
    private FooterView mFooterView;

    /**
     * 没有更多的监听
     */
    private OnEndMoreListener onEndMoreListener;

    public ExpListView(Context context) {
        this(context, null);
    }

    public ExpListView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.expandableListViewStyle);
    }

    public ExpListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mFooterView = new FooterView(context);
    }

    /**
     * 展示滑动到底部
     *
     * @param isLoading true 加载中 /false 重置
     */
    public void showLoadMore(boolean isLoading) {
        // The footer is set up only once, on the first call that finds rows.
        if (!mIsFooterReady.get()) {
            // The footer is added only when rows exist, so an empty list shows no loading footer
            // and a later call with rows adds it.
            if (getAdapter() != null && getAdapter().getCount() > 0) {
                mIsFooterReady.set(true);
                setOnScrollListener(this);
                addFooterView(mFooterView);
            }
        }
        if (isLoading) {
            mFooterView.showLoading();
        } else {
            mFooterView.showNormal();
        }
    }

    /**
     * 停止读取更多
     *
     * @param hasMore true 有更多/false没有更多
     */
    public void stopLoadMore(boolean hasMore) {
        // Despite its name, true means more data remains. It switches on scroll listening, which
        // reports reaching the end again.
        mEnablePullLoad.set(hasMore);
        if (hasMore) {
            //有更多
            mFooterView.showNormal();
            setOnScrollListener(this);
        } else {
            //没有更多
            mFooterView.loadEnd();
            // Stops all end-of-list callbacks until stopLoadMore(true) or setOnEndMoreListener
            // runs again.
            setOnScrollListener(null);
        }

    }

    /**
     * 展开全部组
     *
     * @param groupCount 组总数
     * @param isExpand   一直展开
     */
    public void expandAll(int groupCount, boolean isExpand) {
        // 展开所有group
        for (int i = 0; i < groupCount; i++) {
            // Group indexes run from 0 to groupCount - 1. groupCount should not exceed the
            // adapter's group count.
            this.expandGroup(i);
        }
        if (isExpand) {
            // 设置收起不可点击
            this.setOnGroupClickListener(new OnGroupClickListener() {
                public boolean onGroupClick(ExpandableListView parent, View v,
                                            int groupPosition, long id) {
                    // Returning true consumes the click, so the groups cannot be collapsed by
                    // tapping them.
                    return true;
                }
            });
        }
    }

    /**
     * 监听滑动状态
     */
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        switch (scrollState) {
            case SCROLL_STATE_IDLE: //滚动状态空闲
                // This fires only once scrolling stops with the last item, footer included, on
                // screen. It can therefore fire again each time the list settles at the bottom.
                if (view.getLastVisiblePosition() == view.getCount() - 1) {
                    if (onEndMoreListener != null) {
                        onEndMoreListener.onEndReached();
                    }
                }
                break;
            case SCROLL_STATE_FLING: //滑动
                break;
            case SCROLL_STATE_TOUCH_SCROLL: //触摸
                break;
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }

    /**
     * 加载更多监听
     */
    public interface OnEndMoreListener {

        /**
         * 滑动到底部
         */
        public void onEndReached();
    }

    public void setOnEndMoreListener(OnEndMoreListener onEndMoreListener) {
        // Registers this view as the scroll listener, replacing any earlier one, so the callback
        // can fire.
        setOnScrollListener(this);
        this.onEndMoreListener = onEndMoreListener;
    }
}
