/*
 * Runs the password reset: getValCode asks the UserAction singleton for a verification code,
 * passing 3 where RegistController passes 1, and userResetPwd sends the new password with that
 * code. Responses return through onNext and onError to the caller's listener. onNext adds
 * isModify, which holds whichever request was started last, so a late code reply after a reset
 * request arrives flagged true.
 */
package com.obtario.controller;

import android.app.Dialog;

import com.obtario.action.UserAction;
import com.obtario.api.ApiRequstListener;
import com.obtario.api.ApiResponse;
import com.obtario.progress.ProgressSubscriber;
import com.obtario.subscribers.AbsSubListener;

public class ResetPwdController extends AbsController implements ApiRequstListener<ApiResponse> {
    private final UserAction userAction;

    private final AbsSubListener<ApiResponse> absSubListener;

    private final Dialog mDialog;

    private boolean isModify;

    public ResetPwdController(AbsSubListener<ApiResponse> absSubListener, Dialog dialog) {
        super();
        isModify = false;
        userAction = UserAction.getInstance();
        this.absSubListener = absSubListener;
        this.mDialog = dialog;
    }

    public void getValCode(String mobile) {
        isModify = false;
        ProgressSubscriber<ApiResponse> userSubscriber = new ProgressSubscriber<ApiResponse>(this, null);
        userAction.getValCode(userSubscriber, mobile, 3);
    }

    public void userResetPwd(String user_name, String pwd, String valcode) {
        isModify = true;
        ProgressSubscriber<ApiResponse> userSubscriber = new ProgressSubscriber<ApiResponse>(this, mDialog);
        // Unlike registration, the reset also sends the token read from the listener at the moment
        // of the call.
        userAction.resetPwd(userSubscriber,absSubListener.getToken(), user_name, pwd, valcode);
    }

    @Override
    public void onNext(ApiResponse info) {
        absSubListener.onNext(info, isModify);
    }

    @Override
    public void onError(int code, String msg) {
        absSubListener.onError(code, msg);
    }

}
