/*
 * Builds one shared Retrofit client with 15-second connect and read timeouts, the CommInterceptor
 * network interceptor, ResponseConverterFactory and an RxJava call adapter, then exposes the
 * APIService proxy.
 */
package com.obtario.api;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class BaseApi {
    private static final int DEFAULT_TIMEOUT = 15;
    private APIService apiService;
    private final Retrofit retrofit;

    public BaseApi() {
        final OkHttpClient.Builder okHttp = new OkHttpClient.Builder();
        okHttp.connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS);
        okHttp.readTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS);
        okHttp.addNetworkInterceptor(new CommInterceptor());

        retrofit = new Retrofit.Builder()
                .client(okHttp.build())
                .addConverterFactory(ResponseConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .baseUrl(ApiConfig.BASEURL)
                .build();
        apiService = retrofit.create(APIService.class);
    }

    /**
     * Holder idiom: the JVM creates INSTANCE once, at the first getInstance call, and class
     * initialization ensures this happens once even with concurrent callers.
     */
    private static class SingletonHolder {
        private static final BaseApi INSTANCE = new BaseApi();
    }

    public static BaseApi getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public APIService getApiService() {
        // The constructor already sets apiService, so this branch only recreates the proxy if the
        // field has become null.
        if (apiService == null) {
            apiService = retrofit.create(APIService.class);
        }
        return apiService;
    }

    /**
     * The request runs on the io scheduler, off the main thread. Results reach the Subscriber on
     * the Android main thread, where it can update views.
     */
    public <T> void toSubscribe(Observable<T> o, Subscriber<T> s) {
        o.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s);
    }
}
