/*
 * Singleton action that builds the Rx request chains for the seller application steps, mapping
 * each service response through HttpResultFunc and handing the stream to the shared BaseApi for
 * subscription. Calls that need two results combine them: concat when the second must follow the
 * first, merge when order does not matter. flatMap is used when an image upload must finish before
 * its ids can be submitted. The image parts are assembled by getFileMap.
 */
package com.obtario.action;

import com.obtario.api.HttpResultFunc;
import com.obtario.entity.ApplyBankInfo;
import com.obtario.entity.FileUploadInfo;
import com.obtario.entity.SASelectInfo;
import com.obtario.entity.SellerApplyInfo;
import com.obtario.entity.UserLoginInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;

public class ApplyAction extends BaseAction {

    /**
     * volatile makes the instance written inside the lock visible to threads that read it without
     * locking.
     */
    private static volatile ApplyAction defaultInstance;

    /**
     * 单例获取 线程安全
     *
     * @return ApplyAction
     */
    public static ApplyAction getInstance() {
        if (defaultInstance == null) {
            synchronized (ApplyAction.class) {
                // Checked again under the lock because another thread may have created the
                // instance while this one waited.
                if (defaultInstance == null) {
                    defaultInstance = new ApplyAction();
                }
            }
        }
        return defaultInstance;
    }

    /**
     * 获取审核英文默认信息 以及 申请进度
     *
     * @param subscriber 订阅者
     * @param token      用户token
     */
    public void getSASelect(Subscriber<Object> subscriber, final String token) {
        // The subscriber takes Object because it receives a SASelectInfo and then a
        // SellerApplyInfo, so its onNext must tell them apart by type.
        HttpResultFunc<SASelectInfo> func1 = new HttpResultFunc<>();
        Observable<SASelectInfo> odb1 = baseApi.getApiService().getSASelect(token).map(func1);
        HttpResultFunc<SellerApplyInfo> func2 = new HttpResultFunc<>();
        Observable<SellerApplyInfo> odb2 = baseApi.getApiService().getSellerDetial(token).map(func2);
        // concat emits the select data first and the detail after it, so the step-one screen has
        // built its adapter before the detail pre-fills it.
        Observable<Object> odb = Observable.concat(odb1, odb2);
        baseApi.toSubscribe(odb, subscriber);
    }

    /**
     * 获取个人/企业 审核信息
     *
     * @param subscriber 订阅者
     * @param token      用户token
     */
    public void getSellerDetial(Subscriber<SellerApplyInfo> subscriber, final String token) {
        HttpResultFunc<SellerApplyInfo> func = new HttpResultFunc<>();
        Observable<SellerApplyInfo> odb = baseApi.getApiService().getSellerDetial(token).map(func);
        baseApi.toSubscribe(odb, subscriber);
    }

    /**
     * 个人/企业信息申请
     *
     * @param subscriber 订阅者
     * @param params     参数集合
     */
    public void applyStep1(Subscriber<UserLoginInfo> subscriber, final HashMap<String, Object> params) {
        HttpResultFunc<UserLoginInfo> func = new HttpResultFunc<>();
        Observable<UserLoginInfo> odb = baseApi.getApiService().applyStep1(params).map(func);
        baseApi.toSubscribe(odb, subscriber);
    }

    /**
     * 个人/企业 图片上传
     *
     * @param subscriber 订阅者
     * @param params     参数集合
     * @param mapFile    待上传的图片
     */
    public void applyStep2(Subscriber<UserLoginInfo> subscriber, final HashMap<String, String> params, final HashMap<String, File> mapFile) {
        HttpResultFunc<ArrayList<FileUploadInfo>> func1 = new HttpResultFunc<>();
        final HttpResultFunc<UserLoginInfo> func2 = new HttpResultFunc<>();
        final Observable<UserLoginInfo> odb;
        // With no files the upload is skipped and params go straight to the second step; mapFile
        // must not be null.
        if (mapFile.size() > 0) {
            // 先上传图片，再把返回的图片id写入参数后提交
            odb = baseApi.getApiService().iamgeUpload(getFileMap(params.get("token"), "user", mapFile))
                    .map(func1)
                    .flatMap(new Func1<ArrayList<FileUploadInfo>, Observable<UserLoginInfo>>() {
                        @Override
                        public Observable<UserLoginInfo> call(ArrayList<FileUploadInfo> fileUploadInfo) {
                            // Each uploaded image's key and id are written into the caller's
                            // params, replacing any value already stored under that key. For
                            // example, a result with key k and id 57 makes the submit carry k=57.
                            for (FileUploadInfo info : fileUploadInfo) {
                                params.put(info.getKey(), info.getId());
                            }
                            // The submit request is only made after the upload succeeds; an upload
                            // error reaches the subscriber and the submit never runs.
                            return baseApi.getApiService().applyStep2(params).map(func2);
                        }
                    });
        } else {
            odb = baseApi.getApiService().applyStep2(params).map(func2);
        }
        baseApi.toSubscribe(odb, subscriber);
    }

    /**
     * 获取银行卡支付信息
     *
     * @param subscriber 订阅者
     * @param token      用户token
     */
    public void getBankInfo(Subscriber<Object> subscriber, final String token) {
        HttpResultFunc<ApplyBankInfo> func = new HttpResultFunc<>();
        Observable<ApplyBankInfo> odb1 = baseApi.getApiService().getApplyBank().map(func);
        HttpResultFunc<SellerApplyInfo> func2 = new HttpResultFunc<>();
        Observable<SellerApplyInfo> odb2 = baseApi.getApiService().getSellerDetial(token).map(func2);
        // merge subscribes to both requests at once and passes results on in arrival order, so the
        // subscriber may get ApplyBankInfo and SellerApplyInfo in either order. An error from
        // either ends the stream.
        Observable<Object> odb = Observable.merge(odb1, odb2);
        baseApi.toSubscribe(odb, subscriber);
    }

    /**
     * 银行卡认证及支付
     *
     * @param subscriber 订阅者
     * @param token      用户token
     * @param isuNum   银行卡卡号
     */
    public void applyPayment(Subscriber<UserLoginInfo> subscriber, String token, String isuNum) {
        HttpResultFunc<UserLoginInfo> func = new HttpResultFunc<>();
        Observable<UserLoginInfo> odb = baseApi.getApiService().applyPayment(token, isuNum).map(func);
        baseApi.toSubscribe(odb, subscriber);
    }

    /**
     * 删除对应的审核记录
     *
     * @param subscriber 订阅者
     * @param token      用户token
     * @param step       对应申请步骤
     */
    public void applyReset(Subscriber<UserLoginInfo> subscriber, String token, String step) {
        HttpResultFunc<UserLoginInfo> func = new HttpResultFunc<>();
        Observable<UserLoginInfo> odb = baseApi.getApiService().applyReset(token, step).map(func);
        baseApi.toSubscribe(odb, subscriber);
    }

    /**
     * 图片上传
     *
     * @param token   用户token
     * @param dir     图片认证分类
     * @param mapFile 图片文件
     */
    private HashMap<String, RequestBody> getFileMap(String token, String dir, HashMap<String, File> mapFile) {
        // Sized for the two text fields plus one entry per file.
        HashMap<String, RequestBody> paramMap = new HashMap<>(mapFile.size() + 2);
        paramMap.put("token", RequestBody.create(MediaType.parse("text/plain"), token));
        paramMap.put("class", RequestBody.create(MediaType.parse("text/plain"), dir));
        for (String key : mapFile.keySet()) {
            // The key closes the part name and appends a filename attribute, so key photo with
            // file a.jpg yields a part named photo whose filename is a.jpg. Every file is labelled
            // image/png whatever its real type.
            paramMap.put(key + "\";filename=\"" + mapFile.get(key).getName(), RequestBody.create(MediaType.parse("image/png"), mapFile.get(key)));
        }
        return paramMap;
    }
}
