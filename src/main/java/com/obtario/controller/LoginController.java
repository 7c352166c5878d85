/*
 * Runs login and user-info requests through the UserAction singleton and forwards the
 * UserLoginInfo to the listener. excute can skip the progress dialog by passing null, while
 * getUserInfo always uses it. On any error the listener is told first, and then
 * CacheUtils.clearAll runs on the shared ShareUtils.
 */
package com.obtario.controller;

import android.app.Dialog;

import com.app.utils.CacheUtils;
import com.obtario.action.UserAction;
import com.obtario.api.ApiRequstListener;
import com.obtario.app.MApplication;
import com.obtario.entity.UserLoginInfo;
import com.obtario.progress.ProgressSubscriber;
import com.obtario.subscribers.AbsSubListener;

public class LoginController extends AbsController implements ApiRequstListener<UserLoginInfo> {

    private final UserAction userAction;
    private final Dialog mDialog;
    private final AbsSubListener<UserLoginInfo> absSubListener;

    public LoginController(AbsSubListener<UserLoginInfo> l, Dialog mProDialog) {
        this.userAction = UserAction.getInstance();
        this.absSubListener = l;
        this.mDialog = mProDialog;
    }

    public void excute(boolean showProgress, String userName, String userPwd) {
        ProgressSubscriber<UserLoginInfo> userSubscriber =
                new ProgressSubscriber<>(this, showProgress ? mDialog : null);
        this.userAction.getUserLogin(userSubscriber, userName, userPwd);
    }

    public void getUserInfo(boolean isDelay) {//获取用户信息
        ProgressSubscriber<UserLoginInfo> userSubscriber =
                new ProgressSubscriber<>(this, mDialog);
        // isDelay is passed through to UserAction unchanged, along with the listener's token.
        this.userAction.getUserInfo(userSubscriber, this.absSubListener.getToken(), isDelay);
    }

    @Override
    public void onNext(UserLoginInfo info) {
        // The info is only forwarded; unlike the apply flow, nothing is cached here.
        this.absSubListener.onNext(info, false);
    }

    @Override
    public void onError(int code, String msg) {
        this.absSubListener.onError(code, msg);
        // Runs after the listener is notified, so the listener still sees the cache as it was
        // before the failure.
        CacheUtils.clearAll(MApplication.getShareUtils());
    }
}
