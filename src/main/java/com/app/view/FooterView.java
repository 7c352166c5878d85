/*
 * A load-more footer row that inflates layout_load_more, centres it and gives it margin_large on
 * every side. It has three display states set by tip text and progress bar visibility: showLoading
 * shows the bar, while showNormal and loadEnd hide it with different text. No state is stored, so
 * whichever method was called last decides what appears.
 */
package com.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.obtario.seller.R;

public class FooterView extends LinearLayout {

    private TextView txtLoadMoreTip;
    private ProgressBar progressBar;
    public FooterView(Context context) {
        this(context,null);
    }

    public FooterView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FooterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater inflater = LayoutInflater.from(context);
        // The layout is inflated with a null root, so its params, margins and centring are set in
        // code before it is added.
        View view = inflater.inflate(R.layout.layout_load_more,null);
        int margin = (int) getResources().getDimension(R.dimen.margin_large);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL;
        layoutParams.setMargins(margin,margin,margin,margin);
        view.setLayoutParams(layoutParams);
        addView(view);

        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        txtLoadMoreTip = (TextView) findViewById(R.id.txtLoadMoreTip);

    }

    /**
     * 设置LoadMore显示为 正在加载
     */
    public void showLoading() {
        txtLoadMoreTip.setText("玩命加载中.......");
        progressBar.setVisibility(VISIBLE);
    }

    /**
     * 恢复LoadMore到正常状态，可以点击加载，但是并不处于加载状态
     */
    public void showNormal() {
        txtLoadMoreTip.setText("啦啦啦");
        progressBar.setVisibility(GONE);
    }

    public void loadEnd() {
        txtLoadMoreTip.setText("我是有底线滴");
        progressBar.setVisibility(GONE);
    }
}
