/*
 * A ViewPager that tells an optional IToucheLitener about every down or move event reaching its
 * intercept step, always passing true. It then leaves the intercept decision to ViewPager, so
 * paging behaves as usual.
 */
package com.app.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 轮播
 */
public class TouchViewPager extends ViewPager {

    /**
     * 触摸监听
     */
    private IToucheLitener toucheLitener;

    public TouchViewPager(Context context) {
        super(context);
    }

    public TouchViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (toucheLitener != null) {
                    toucheLitener.touch(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (toucheLitener != null) {
                    toucheLitener.touch(true);
                }
                break;
        }
        // The result still comes from ViewPager, so the listener cannot change whether the pager
        // takes over the gesture.
        return super.onInterceptTouchEvent(event);
    }

    /**
     * 轮播监听
     */
    public interface IToucheLitener {
        /**
         * 触摸
         */
        void touch(boolean isTouch);
    }

    public void setToucheLitener(IToucheLitener toucheLitener) {
        this.toucheLitener = toucheLitener;
    }
}
