/*
 * Dialog over a layout the caller supplies; callers fill in its views through getContentView and
 * relabel the two BaseDialog buttons.
 */
package com.app.dialog;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;

/**
 * 自定义布局的对话框，布局中需包含 txtDialogNegative / txtDialogPositive 两个按钮
 */
public class CustomDialog extends BaseDialog {

    private View contentView;

    public CustomDialog(Activity activity, int layoutRes) {
        super(activity);
        contentView = setDialogView(LayoutInflater.from(activity).inflate(layoutRes, null));
    }

    /**
     * Assumes the layout has this button id; otherwise the inherited field is null here.
     */
    public void setBtnNegative(String text) {
        txtDialogNegative.setText(text);
    }

    public void setBtnPositive(String text) {
        txtDialogPositive.setText(text);
    }

    public View getContentView() {
        return contentView;
    }
}
