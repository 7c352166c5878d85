/*
 * GridView that takes the full height of all its rows.
 */
package com.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 嵌套在ScrollView中的GridView，显示全部内容
 */
public class UIScrollViewNestGridView extends GridView {

    public UIScrollViewNestGridView(Context context) {
        super(context);
    }

    public UIScrollViewNestGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UIScrollViewNestGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A MeasureSpec keeps its mode in the top two bits, so the largest size that fits is
        // Integer.MAX_VALUE >> 2, which is 536870911; AT_MOST with that size lets every row be
        // measured, for use inside a scrolling parent.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
