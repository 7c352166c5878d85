/*
 * Base for the app's dialogs. A subclass inflates a layout and passes it to setDialogView, which
 * sets it as content and sends clicks on the two optional button views to onClick. A click calls
 * the matching listener if one was set, and otherwise dismisses the dialog. A listener that wants
 * the dialog closed must therefore dismiss it itself. The title bar is removed in the constructor,
 * before any content exists.
 */
package com.app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.obtario.seller.R;

/**
 * 对话框基类：布局中 id 为 txtDialogNegative / txtDialogPositive 的按钮
 * 点击时回调对应监听，没有设置监听时关闭对话框
 */
public class BaseDialog extends Dialog implements View.OnClickListener {

    private PositiveListener positiveListener;
    private NegativeListener negativeListener;
    protected TextView txtDialogNegative;
    protected TextView txtDialogPositive;

    public BaseDialog(Context context) {
        super(context);
        // Has to run before setContentView, which is why it comes here, ahead of any subclass
        // calling setDialogView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    /**
     * 设置布局并绑定按钮
     */
    protected View setDialogView(View view) {
        setContentView(view);
        txtDialogNegative = (TextView) view.findViewById(R.id.txtDialogNegative);
        txtDialogPositive = (TextView) view.findViewById(R.id.txtDialogPositive);
        // Either button may be missing from a layout; only the buttons that are found get this
        // dialog as their click listener.
        if (txtDialogNegative != null) {
            txtDialogNegative.setOnClickListener(this);
        }
        if (txtDialogPositive != null) {
            txtDialogPositive.setOnClickListener(this);
        }
        return view;
    }

    public void setPositiveListener(PositiveListener positiveListener) {
        this.positiveListener = positiveListener;
    }

    public void setNegativeListener(NegativeListener negativeListener) {
        this.negativeListener = negativeListener;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txtDialogNegative:
                if (negativeListener != null) {
                    negativeListener.onClick(this);
                } else {
                    dismiss();
                }
                break;
            case R.id.txtDialogPositive:
                if (positiveListener != null) {
                    positiveListener.onClick(this);
                } else {
                    dismiss();
                }
                break;
        }
    }

    public interface PositiveListener {
        void onClick(BaseDialog dialog);
    }

    public interface NegativeListener {
        void onClick(BaseDialog dialog);
    }
}
