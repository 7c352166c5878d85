/*
 * Keeps a static reference to the running Application and one shared ShareUtils. onCreate starts
 * building ShareUtils on an RxJava io worker. If the worker has not finished yet, getShareUtils
 * builds it on the calling thread.
 */
package com.obtario.app;

import android.app.Application;

import com.app.utils.ShareUtils;

import rx.functions.Action0;
import rx.schedulers.Schedulers;

public class MApplication extends Application {

    private static MApplication application;

    private static ShareUtils shareUtils;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before the worker is scheduled, because the worker passes this static field to
        // getInstance.
        application = this;

        if (shareUtils == null) {
            Schedulers.io().createWorker().schedule(new Action0() {
                @Override
                public void call() {
                    shareUtils = ShareUtils.getInstance(application);
                }
            });
        }
    }

    public static MApplication getApplication() {
        return application;
    }

    public static ShareUtils getShareUtils() {
        if (shareUtils == null) {
            shareUtils = ShareUtils.getInstance(application);
        }
        return shareUtils;
    }
}
