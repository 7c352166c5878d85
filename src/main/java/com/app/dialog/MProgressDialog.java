/*
 * Untitled loading dialog whose transparent window shows only the layout's own drawing.
 */
package com.app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;

import com.obtario.seller.R;

/**
 * 加载中对话框
 */
public class MProgressDialog extends Dialog {

    public MProgressDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_progress);
        // Taps outside the dialog are ignored, but the back key can still cancel it, because
        // cancelable is left at its default.
        setCanceledOnTouchOutside(false);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }
}
