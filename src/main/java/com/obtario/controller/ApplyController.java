/*
 * Drives the merchant application screens. Each public method wraps a request in a
 * ProgressSubscriber bound to the shared dialog, then hands it to the ApplyAction singleton,
 * mostly with the token read from the listener. The lookups (select data, seller detail, bank
 * list) report through this class's onNext, which splits results by type. Step submissions, reset
 * and payment report through the inner listener instead. That listener caches the returned
 * UserLoginInfo and then calls onStepNext so the screen can advance. Errors from both paths go to
 * the listener's onError unchanged.
 */
package com.obtario.controller;

import android.app.Dialog;

import com.app.utils.CacheUtils;
import com.obtario.action.ApplyAction;
import com.obtario.api.ApiRequstListener;
import com.obtario.app.MApplication;
import com.obtario.entity.SellerApplyInfo;
import com.obtario.entity.UserLoginInfo;
import com.obtario.progress.ProgressSubscriber;
import com.obtario.subscribers.OnApplySubListener;

import java.io.File;
import java.util.HashMap;

public class ApplyController<T> extends AbsController implements ApiRequstListener<T> {

    private final Dialog mDialog;
    private final OnApplySubListener<T> absSubListener;
    private ApplyAction applyAction;

    /**
     * The cache is written before onStepNext is called, so anything run from onStepNext sees the
     * new user info. A failure skips the cache and only reports the code and msg.
     */
    private ApiRequstListener<UserLoginInfo> apiRequstListener = new ApiRequstListener<UserLoginInfo>() {
        @Override
        public void onNext(UserLoginInfo info) {
            CacheUtils.cacheUserInfo(info, MApplication.getShareUtils());
            absSubListener.onStepNext();
        }

        @Override
        public void onError(int code, String msg) {
            absSubListener.onError(code, msg);
        }
    };

    public ApplyController(OnApplySubListener<T> l, Dialog mProDialog) {
        applyAction = ApplyAction.getInstance();
        this.absSubListener = l;
        this.mDialog = mProDialog;
    }

    public void getSASelect() {//获取申请页面数据
        ProgressSubscriber<Object> userSubscriber = new ProgressSubscriber<>(this, mDialog);
        this.applyAction.getSASelect(userSubscriber,this.absSubListener.getToken());
    }

    public void getSellerDetial() {//获取商户详情数据
        ProgressSubscriber<SellerApplyInfo> userSubscriber = new ProgressSubscriber<>(this, mDialog);
        this.applyAction.getSellerDetial(userSubscriber, this.absSubListener.getToken());
    }

    public void subApplyStep1(HashMap<String,Object> map) {//第一步提交
        // Writes the token into the caller's own map, changing it in place. subApplyStep2 adds no
        // token, so its map is sent as given.
        map.put("token",this.absSubListener.getToken());
        ProgressSubscriber<UserLoginInfo> userSubscriber =
                new ProgressSubscriber<>(apiRequstListener, mDialog);
        this.applyAction.applyStep1(userSubscriber,map);
    }

    public void subApplyStep2(HashMap<String, String> map, HashMap<String, File> fileMap) {//第二步提交
        ProgressSubscriber<UserLoginInfo> userSubscriber =
                new ProgressSubscriber<>(apiRequstListener, mDialog);
        this.applyAction.applyStep2(userSubscriber, map, fileMap);
    }

    public void getBankInfo() {//获取银行列表
        ProgressSubscriber<Object> userSubscriber = new ProgressSubscriber<>(this, mDialog);
        this.applyAction.getBankInfo(userSubscriber, this.absSubListener.getToken());
    }

    public void applyReset(String stepNum) {//重新申请
        ProgressSubscriber<UserLoginInfo> userSubscriber =
                new ProgressSubscriber<>(apiRequstListener, mDialog);
        this.applyAction.applyReset(userSubscriber, this.absSubListener.getToken()
                ,stepNum);
    }

    public void applyPayment(String isuNum) {//缴费申请认证
        ProgressSubscriber<UserLoginInfo> userSubscriber =
                new ProgressSubscriber<>(apiRequstListener, mDialog);
        this.applyAction.applyPayment(userSubscriber, this.absSubListener.getToken(),isuNum);
    }

    @Override
    public void onNext(T obj) {
        // getSASelect and getBankInfo results arrive typed as Object, so only this instanceof
        // check routes the seller detail to onDetial. Every other result goes to onNext.
        if(obj instanceof SellerApplyInfo){
            this.absSubListener.onDetial((SellerApplyInfo) obj);
        }else{
            this.absSubListener.onNext(obj,false);
        }
    }

    @Override
    public void onError(int code, String msg) {
        this.absSubListener.onError(code, msg);
    }
}
