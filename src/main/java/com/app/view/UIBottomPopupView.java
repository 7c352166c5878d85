/*
 * Full-size overlay with content docked at the bottom, which hides itself on any click outside
 * that content. setContentView swaps the content, and show and hiden switch the visibility.
 */
package com.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.obtario.seller.R;

/**
 * 底部弹出层：半透明遮罩 + 底部内容，默认隐藏，点击遮罩关闭
 */
public class UIBottomPopupView extends FrameLayout implements View.OnClickListener {

    private View contentView;

    public UIBottomPopupView(Context context) {
        this(context, null);
    }

    public UIBottomPopupView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UIBottomPopupView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundResource(R.color.bgColor_overlay);
        // The overlay's own click listener is what closes it on taps outside the content.
        setOnClickListener(this);
        setVisibility(GONE);
    }

    /**
     * 设置底部内容
     */
    public void setContentView(View view) {
        if (contentView != null) {
            // Only one content view is kept: a previous one is removed before the new one is
            // added.
            removeView(contentView);
        }
        contentView = view;
        // 拦截内容区域的点击，避免关闭弹出层
        contentView.setClickable(true);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // Full width, its own height, docked to the bottom edge of the overlay.
        params.gravity = Gravity.BOTTOM;
        addView(contentView, params);
    }

    public boolean isShow() {
        return getVisibility() == VISIBLE;
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void hiden() {
        setVisibility(GONE);
    }

    @Override
    public void onClick(View v) {
        hiden();
    }
}
