/*
 * Forwards each item and each mapped error to an ApiRequstListener. onCancel unsubscribes, so a
 * finished or failed request stops its subscription.
 */
package com.obtario.progress;

import android.app.Dialog;

import com.obtario.api.ApiRequstListener;

public class ProgressSubscriber<T> extends AbsSubscriber<T> {

    private final ApiRequstListener apiRequstListener;

    public ProgressSubscriber(ApiRequstListener apiRequstListener, Dialog progressDialog) {
        super(progressDialog);
        this.apiRequstListener = apiRequstListener;
    }

    @Override
    public void onNext(T t) {
        apiRequstListener.onNext(t);
    }

    @Override
    public void onCancel() {
        // The check keeps repeated calls, from onError and then from dismissProgressDialog, from
        // unsubscribing twice.
        if (!isUnsubscribed())
            unsubscribe();
    }

    @Override
    public void onError(int code, String msg) {
        apiRequstListener.onError(code, msg);
        onCancel();
    }

}
