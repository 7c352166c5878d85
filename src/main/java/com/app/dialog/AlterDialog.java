/*
 * Confirmation dialog: BaseDialog supplies the cancel and confirm button wiring, and this class
 * only inflates its layout and sets the message text.
 */
package com.app.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.obtario.seller.R;

/**
 * 确认对话框：提示内容 + 取消 / 确定
 */
public class AlterDialog extends BaseDialog {

    private TextView txtDialogMsg;

    public AlterDialog(Context context) {
        super(context);
        setDialogView(LayoutInflater.from(context).inflate(R.layout.dialog_alter, null));
        // Must come after setDialogView, since the dialog's findViewById only searches content
        // that has already been set.
        txtDialogMsg = (TextView) findViewById(R.id.txtDialogMsg);
    }

    /**
     * 设置提示内容
     */
    public void setDialogMsg(String msg) {
        txtDialogMsg.setText(msg);
    }
}
