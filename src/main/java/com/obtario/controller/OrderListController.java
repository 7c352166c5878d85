/*
 * Loads the paged order list and the logistics company list through OrderAction, sharing one
 * callback pair. excute resets paging and fills the params map from its varargs. onEndReached
 * bumps the page and resends the same map with the new range and the latest data_time. onNext
 * replaces the list on page 1 and appends on later pages, flagging isMore when a full page came
 * back. onError rolls back a failed later page.
 */
package com.obtario.controller;

import android.app.Dialog;

import com.obtario.action.OrderAction;
import com.obtario.api.ApiConfig;
import com.obtario.api.ApiRequstListener;
import com.obtario.entity.AbsListBean;
import com.obtario.entity.OrderInfo;
import com.obtario.entity.WBCompany;
import com.obtario.progress.ProgressSubscriber;
import com.obtario.subscribers.OnSubCommListListener;

import java.util.HashMap;

public class OrderListController<T> extends AbsController implements ApiRequstListener<AbsListBean<T>> {

    private int currentPage = 1;
    /**
     * Reused across excute and onEndReached, so token, status and is_return set by excute carry
     * over to later pages.
     */
    private HashMap<String, Object> params = new HashMap<>(6);
    private final Dialog mDialog;
    private final OrderAction action;
    private final OnSubCommListListener<T> absSubListener;
    private long data_time = 0;

    public OrderListController(OnSubCommListListener<T> l, Dialog mProDialog) {
        this.action = new OrderAction();
        this.absSubListener = l;
        this.mDialog = mProDialog;
    }

    @Override
    public void onNext(AbsListBean<T> info) {
        this.stop();
        this.data_time = info.getData_time();
        // Example at 20 per page: 20 orders gives isMore true, while 7 gives false.
        boolean isMore = info.getData_list().size() >= ApiConfig.PageSize;
        if (currentPage == 1) {
            this.absSubListener.onNext(info.getData_list(), isMore);
        } else {
            this.absSubListener.appendNext(info.getData_list(), isMore);
        }
    }

    /**
     * The company list also lands in onNext, so it replaces or appends depending on currentPage at
     * that moment.
     */
    public void getWBCompanyList() {//获取物流公司列表
        ProgressSubscriber<AbsListBean<WBCompany>> userSubscriber =
                new ProgressSubscriber<>(this, mDialog);
        this.action.waybill_company_list(userSubscriber, this.absSubListener.getToken());
    }

    @Override
    public void onError(int code, String msg) {
        this.stop();
        // A failed later page is requested again by the next onEndReached.
        if (currentPage > 1) currentPage--;
        this.absSubListener.onError(code, msg);
    }

    /**
     * obj must hold at least three values in this order: token, status, is_return. Fewer throws
     * ArrayIndexOutOfBoundsException.
     */
    public void excute(boolean showProgress, Object... obj) {
        start();
        currentPage = 1;
        data_time = 0;
        this.params.put("token", obj[0]);
        this.params.put("status", obj[1]);
        this.params.put("is_return", obj[2]);
        this.params.put("start", (currentPage - 1) * ApiConfig.PageSize);
        this.params.put("limit", currentPage * ApiConfig.PageSize);
        this.params.put("data_time", data_time);
        ProgressSubscriber<AbsListBean<OrderInfo>> userSubscriber =
                new ProgressSubscriber<>(this, showProgress ? mDialog : null);
        this.action.getOrderLists(userSubscriber, this.params);
    }

    /**
     * Relies on a prior excute having put token, status and is_return in params. Example: page 2
     * sends start 20 and limit 40.
     */
    public void onEndReached(boolean showProgress) {
        start();
        currentPage++;
        this.params.put("start", (currentPage - 1) * ApiConfig.PageSize);
        this.params.put("limit", currentPage * ApiConfig.PageSize);
        this.params.put("data_time", data_time);
        ProgressSubscriber<AbsListBean<OrderInfo>> userSubscriber =
                new ProgressSubscriber<>(this, showProgress ? mDialog : null);
        this.action.getOrderLists(userSubscriber, this.params);
    }
}
