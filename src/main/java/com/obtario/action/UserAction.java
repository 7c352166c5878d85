/*
 * Sends the user account requests through the shared API service and delivers results to the
 * caller's subscriber via baseApi.toSubscribe. These cover login, profile, password reset and
 * change, registration, verification codes and the home page. Calls that return data unwrap it
 * with HttpResultFunc, while the others pass the raw ApiResponse through. A lazily created shared
 * instance is available from getInstance.
 */
package com.obtario.action;

import com.obtario.api.ApiResponse;
import com.obtario.api.HttpResultFunc;
import com.obtario.entity.HomeInfo;
import com.obtario.entity.UserLoginInfo;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;

/**
 * 用户Action
 */
public class UserAction extends BaseAction {


    /**
     * volatile makes the fully constructed instance visible to other threads before they skip the
     * lock in getInstance.
     */
    private static volatile UserAction defaultInstance;

    /**
     * Public, so callers may also create instances separate from the shared one.
     */
    public UserAction(){
        super();
    }

    public static UserAction getInstance(){

        // Double-checked locking: the outer test avoids locking after creation, and the inner one
        // stops two threads that both saw null from creating two instances.
        if (defaultInstance == null){

            synchronized (UserAction.class){

                if (defaultInstance == null){

                    defaultInstance = new UserAction();
                }
            }
        }

        return defaultInstance;

    }

    /**
     * 用户登陆
     *
     * @param subscriber
     * @param mobile
     * @param pwd
     */
    public void getUserLogin(Subscriber<UserLoginInfo> subscriber, String mobile, String pwd) {
        HttpResultFunc resultFuc = new HttpResultFunc<UserLoginInfo>();
        // throttleFirst passes the first emission and drops any others within 500 ms of it.
        Observable observable = baseApi.getApiService()
                .getUserLogin(mobile, pwd)
                .map(resultFuc)
                .throttleFirst(500, TimeUnit.MILLISECONDS);

        baseApi.toSubscribe(observable, subscriber);
    }

    /**
     * 获取用户信息
     *
     * @param subscriber
     * @param token
     */
    public void getUserInfo(Subscriber<UserLoginInfo> subscriber, String token, boolean isDelay) {
        HttpResultFunc resultFuc = new HttpResultFunc<UserLoginInfo>();
        Observable observable = baseApi.getApiService()
                .getUserInfo(token)
                .map(resultFuc);
        // With isDelay the result is emitted 3 seconds later than it arrives.
        if (isDelay) {
            observable = observable.delay(3, TimeUnit.SECONDS);
        }

        baseApi.toSubscribe(observable, subscriber);
    }

    /**
     * 重置密码
     *
     * @param subscriber
     * @param token
     * @param mobile
     * @param pwd
     * @param valcode
     */
    public void resetPwd(Subscriber<ApiResponse> subscriber,
                         String token, String mobile, String pwd, String valcode) {
        // Unlike login, the response is not unwrapped, so the subscriber gets the raw ApiResponse.
        Observable observable = baseApi.getApiService()
                .userResetPwd(token, mobile, pwd, valcode)
                .throttleFirst(500, TimeUnit.MILLISECONDS);

        baseApi.toSubscribe(observable, subscriber);
    }


    /**
     * 修改密码
     *
     * @param subscriber
     * @param token
     * @param oldPwd
     * @param newPwd
     */
    public void modifyPwd(Subscriber<ApiResponse> subscriber,
                          String token, String oldPwd, String newPwd) {

        Observable observable = baseApi.getApiService()
                .usermodifyPwd(token, oldPwd, newPwd)
                .throttleFirst(500, TimeUnit.MILLISECONDS);

        baseApi.toSubscribe(observable, subscriber);
    }


    /**
     * 用户注册
     *
     * @param subscriber
     * @param mobile
     * @param pwd
     * @param code
     */
    public void userRegister(Subscriber<ApiResponse> subscriber,
                             String mobile, String pwd, String code) {
        Observable observable = baseApi.getApiService()
                .userRegister(mobile, pwd, code)
                .throttleFirst(500, TimeUnit.MILLISECONDS);

        baseApi.toSubscribe(observable, subscriber);
    }


    /**
     * 获取验证码
     *
     * @param subscriber
     * @param mobile
     * @param code_type
     */
    public void getValCode(Subscriber<ApiResponse> subscriber,
                           String mobile, int code_type) {

        // The code request uses a 3-second throttle window instead of the 500 ms used by the other
        // account calls.
        Observable observable = baseApi.getApiService()
                .getSendCode(mobile, code_type)
                .throttleFirst(3, TimeUnit.SECONDS);

        baseApi.toSubscribe(observable, subscriber);
    }

    /**
     * 用户主页
     *
     * @param subscriber
     * @param token
     */
    public void getUserHome(Subscriber<HomeInfo> subscriber, String token) {
        // The raw HttpResultFunc and Observable types mirror getUserLogin; the unwrapped HomeInfo
        // is what the subscriber receives.
        HttpResultFunc resultFuc = new HttpResultFunc<HomeInfo>();
        Observable observable = baseApi.getApiService()
                .userHome(token)
                .map(resultFuc);

        baseApi.toSubscribe(observable, subscriber);
    }
}
