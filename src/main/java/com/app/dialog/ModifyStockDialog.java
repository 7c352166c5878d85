/*
 * Dialog asking for a new price and stock. It registers itself as the positive-button listener, so
 * confirming dismisses it and hands both trimmed inputs to the OnContentListener. Cancel has no
 * listener, so BaseDialog just dismisses.
 */
package com.app.dialog;

import android.app.Activity;
import android.view.LayoutInflater;
import android.widget.EditText;

import com.obtario.seller.R;

/**
 * 批量修改价格和库存，布局中需包含 edtDialogPrice / edtDialogStock 和 txtDialogNegative / txtDialogPositive；
 * 输入为空表示不修改
 */
public class ModifyStockDialog extends BaseDialog implements BaseDialog.PositiveListener {

    private EditText edtDialogPrice;
    private EditText edtDialogStock;
    private OnContentListener onContentListener;

    public ModifyStockDialog(Activity activity, int layoutRes) {
        super(activity);
        setDialogView(LayoutInflater.from(activity).inflate(layoutRes, null));
        edtDialogPrice = (EditText) findViewById(R.id.edtDialogPrice);
        edtDialogStock = (EditText) findViewById(R.id.edtDialogStock);
        setPositiveListener(this);
    }

    public void setOnContentListener(OnContentListener onContentListener) {
        this.onContentListener = onContentListener;
    }

    /**
     * Answers the positive button; View clicks are still handled by BaseDialog.onClick(View), a
     * different method.
     */
    @Override
    public void onClick(BaseDialog dialog) {
        dismiss();
        // Trimming removes surrounding spaces, so " 12.5 " is passed on as "12.5"; with no
        // listener set, the input is dropped.
        if (onContentListener != null) {
            onContentListener.onInput(edtDialogPrice.getText().toString().trim(),
                    edtDialogStock.getText().toString().trim());
        }
    }

    public interface OnContentListener {
        void onInput(String price, String stock);
    }
}
