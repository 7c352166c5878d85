/*
 * Base RxJava subscriber that ties a request's lifetime to an optional progress dialog. It turns
 * any Throwable into a numeric code and a message for onError(int, String). onStart asks the
 * helper to show the dialog. onCompleted and onError both go through dismissProgressDialog, which
 * hides the dialog, drops the helper and calls the subclass's onCancel.
 */
package com.obtario.progress;

import android.app.Dialog;

import com.obtario.api.ResultException;
import com.obtario.subscribers.OnCancelListener;
import com.obtario.subscribers.OnSubErrorListener;
import com.google.gson.JsonParseException;

import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.text.ParseException;

import org.json.JSONException;

import retrofit2.adapter.rxjava.HttpException;

import rx.Subscriber;

public abstract class AbsSubscriber<T> extends Subscriber<T> implements OnCancelListener, OnSubErrorListener {

    private ProgressHelper progressHelper;

    /**
     * With a null dialog no helper is made, and every show or dismiss step is skipped.
     */
    public AbsSubscriber(Dialog progressDialog) {
        if (progressDialog != null)
            progressHelper = new ProgressHelper(progressDialog);
    }

    private void showProgressDialog() {
        if (progressHelper != null) {
            // 1: show the progress dialog
            progressHelper.obtainMessage(1).sendToTarget();
        }
    }

    private void dismissProgressDialog() {
        if (null != progressHelper) {
            // 2: dismiss the progress dialog
            progressHelper.obtainMessage(2).sendToTarget();
        }
        // Clearing the helper means a repeated dismiss sends no second message. onCancel still
        // runs each time.
        progressHelper = null;
        onCancel();
    }

    @Override
    public void onStart() {
        super.onStart();
        showProgressDialog();
    }

    @Override
    public void onCompleted() {
        dismissProgressDialog();
    }

    @Override
    public void onError(Throwable e) {
        // 401 and 403 give -101 (a permission error); every other HTTP status falls to default
        // and gives -102 (a server error).
        if (e instanceof HttpException) {
            HttpException httpException = (HttpException) e;
            switch (httpException.code()) {
                case UNAUTHORIZED:
                case FORBIDDEN:
                    onError(-101, "权限错误，您未授权网络访问");
                    break;
                case NOT_FOUND:
                case REQUEST_TIMEOUT:
                case GATEWAY_TIMEOUT:
                case INTERNAL_SERVER_ERROR:
                case BAD_GATEWAY:
                case SERVICE_UNAVAILABLE:
                default:
                    onError(-102, "服务器异常，请稍后再试");
                    break;
            }
        } else if (e instanceof JSONException || e instanceof ParseException) {
            onError(-68, "服务器异常，请稍后再试");
        } else if (e instanceof JsonParseException) {
            onError(EMPTY_ERROR, "接口数据异常");
        } else if (e instanceof ResultException) {
            ResultException resultException = (ResultException) e;
            onError(resultException.getErrorCode(), e.toString());
        } else if (e instanceof SocketTimeoutException) {
            onError(-67, "访问超时，服务器异常");
        } else if (e instanceof ConnectException) {
            onError(-66, "网络连接异常，请稍后再试");
        } else if (e instanceof SocketException) {
            onError(-67, "访问超时，服务器异常");
        } else if (e instanceof UnknownHostException) {
            onError(-65, "服务器连接失败，请退出重试");
        } else {
            onError(-99, "未知错误" + e.toString());
        }
        // The code-based onError runs first; only then is the dialog dismissed and onCancel
        // called.
        dismissProgressDialog();
    }

    /**
     * Only 401 and 403 change the outcome. The other named statuses share the default branch.
     */
    private static final int UNAUTHORIZED = 401;
    private static final int FORBIDDEN = 403;
    private static final int NOT_FOUND = 404;
    private static final int REQUEST_TIMEOUT = 408;
    private static final int INTERNAL_SERVER_ERROR = 500;
    private static final int BAD_GATEWAY = 502;
    private static final int SERVICE_UNAVAILABLE = 503;
    private static final int GATEWAY_TIMEOUT = 504;

}
