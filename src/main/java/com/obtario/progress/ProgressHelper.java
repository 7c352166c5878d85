/*
 * Lets any thread show or hide one dialog by sending message 1 or 2. Because the handler is bound
 * to the main looper, the dialog is always touched on the UI thread.
 */
package com.obtario.progress;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Shows (message 1) and dismisses (message 2) a progress dialog on the main thread.
 */
public class ProgressHelper extends Handler {
    private final Dialog dialog;

    public ProgressHelper(Dialog dialog) {
        super(Looper.getMainLooper());
        this.dialog = dialog;
    }

    @Override
    public void handleMessage(Message msg) {
        Context context = dialog.getContext();
        // Unwraps ContextWrapper layers, such as a themed wrapper, until an Activity or a plain
        // Context is reached.
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        // Showing or dismissing a dialog whose Activity is finishing or destroyed can throw a
        // window error, so such messages are dropped.
        if (context instanceof Activity && (((Activity) context).isFinishing() || ((Activity) context).isDestroyed())) {
            return;
        }
        // The isShowing checks make repeated 1s or 2s harmless, and any other what value is
        // ignored.
        if (msg.what == 1 && !dialog.isShowing()) {
            dialog.show();
        } else if (msg.what == 2 && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
