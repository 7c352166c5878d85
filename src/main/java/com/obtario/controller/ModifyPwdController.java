/*
 * Sends a change-password request through the UserAction singleton, using the listener's token
 * with the old and new passwords. The raw ApiResponse or the error goes back to the listener, with
 * the shared dialog shown meanwhile.
 */
package com.obtario.controller;

import android.app.Dialog;

import com.obtario.action.UserAction;
import com.obtario.api.ApiRequstListener;
import com.obtario.api.ApiResponse;
import com.obtario.progress.ProgressSubscriber;
import com.obtario.subscribers.AbsSubListener;

public class ModifyPwdController extends AbsController implements ApiRequstListener<ApiResponse> {

    private final UserAction userAction;
    private final Dialog mDialog;
    private final AbsSubListener<ApiResponse> absSubListener;

    public ModifyPwdController(AbsSubListener<ApiResponse> l, Dialog mProDialog) {
        this.userAction = UserAction.getInstance();
        this.absSubListener = l;
        this.mDialog = mProDialog;
    }

    public void userModifyPwd(String oldPwd, String newPwd) {//修改密码
        ProgressSubscriber<ApiResponse> userSubscriber =
                new ProgressSubscriber<>(this, mDialog);
        this.userAction.modifyPwd(userSubscriber, this.absSubListener.getToken(),oldPwd,newPwd);
    }

    @Override
    public void onNext(ApiResponse info) {
        // The whole ApiResponse is passed on without checking its code, so the listener receives
        // both success and refusal here.
        this.absSubListener.onNext(info, false);
    }

    @Override
    public void onError(int code, String msg) {
        this.absSubListener.onError(code, msg);
    }
}
