/*
 * Singleton action that fetches the three-level city tree, mapping the response to an
 * AbsCityListBean and handing the stream to the shared BaseApi for subscription.
 */
package com.obtario.action;

import com.obtario.api.HttpResultFunc;
import com.obtario.entity.AbsCityListBean;

import rx.Observable;
import rx.Subscriber;

public class CommonAction extends BaseAction {
    private static volatile CommonAction defaultInstance;

    /**
     * 单例获取 线程安全
     *
     * @return CommonAction
     */
    public static CommonAction getInstance() {
        // Double-checked locking; volatile on the field lets the unlocked first check see a fully
        // built instance.
        if (defaultInstance == null) {
            synchronized (CommonAction.class) {
                if (defaultInstance == null) {
                    defaultInstance = new CommonAction();
                }
            }
        }
        return defaultInstance;
    }

    /**
     * 获取三级城市
     *
     * @param subscriber 订阅者
     */
    public void getAllCities(Subscriber<AbsCityListBean> subscriber) {
        HttpResultFunc<AbsCityListBean> func1 = new HttpResultFunc<>();
        Observable<AbsCityListBean> odb1 = baseApi.getApiService().getAllCities().map(func1);
        baseApi.toSubscribe(odb1, subscriber);
    }
}
