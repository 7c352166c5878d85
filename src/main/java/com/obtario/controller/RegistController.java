/*
 * Runs the sign-up requests: getValCode asks the UserAction singleton for a verification code for
 * a mobile number, and userRegiste submits name, password and code. Each call wraps this object in
 * a new ProgressSubscriber, so results come back through onNext and onError, which hand them to
 * the caller's listener. onNext also passes isRegist, which holds whichever request was started
 * last, so it tells whether that was the register request.
 */
package com.obtario.controller;

import android.app.Dialog;

import com.obtario.action.UserAction;
import com.obtario.api.ApiRequstListener;
import com.obtario.api.ApiResponse;
import com.obtario.progress.ProgressSubscriber;
import com.obtario.subscribers.AbsSubListener;

public class RegistController extends AbsController implements ApiRequstListener<ApiResponse> {
    private final UserAction userAction;

    private final AbsSubListener<ApiResponse> absSubListener;

    private final Dialog mDialog;

    private boolean isRegist;

    public RegistController(AbsSubListener<ApiResponse> absSubListener, Dialog dialog) {
        super();
        isRegist = false;
        userAction = UserAction.getInstance();
        this.absSubListener = absSubListener;
        this.mDialog = dialog;
    }

    public void getValCode(String mobile) {
        isRegist = false;
        // The code request gets no dialog and the literal 1, while the register request below is
        // given mDialog.
        ProgressSubscriber<ApiResponse> userSubscriber = new ProgressSubscriber<ApiResponse>(this, null);
        userAction.getValCode(userSubscriber, mobile, 1);
    }

    public void userRegiste(String user_name, String pwd, String valcode) {
        isRegist = true;
        ProgressSubscriber<ApiResponse> userSubscriber = new ProgressSubscriber<ApiResponse>(this, mDialog);
        userAction.userRegister(userSubscriber, user_name, pwd, valcode);
    }

    @Override
    public void onNext(ApiResponse info) {
        absSubListener.onNext(info, isRegist);
    }

    @Override
    public void onError(int code, String msg) {
        absSubListener.onError(code, msg);
    }

}
