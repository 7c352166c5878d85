/*
 * Loads paged product and brand lists, plus one-shot SKU, category, standard and standard-value
 * lists, for an OnSubCommListListener. getProductByList and getBrandList reset paging and remember
 * the type and whether brands are shown. onEndReached then advances the page and sends the same
 * kind of request again through the matching doAction. Every request, paged or not, returns
 * through this class's onNext, which replaces or appends according to currentPage at that moment.
 * onError rolls back a failed later page.
 */
package com.obtario.controller;

import android.app.Dialog;

import com.obtario.action.ProductAction;
import com.obtario.api.ApiConfig;
import com.obtario.api.ApiRequstListener;
import com.obtario.constants.TypeState;
import com.obtario.entity.AbsListBean;
import com.obtario.entity.BrandInfo;
import com.obtario.entity.CategoryInfo;
import com.obtario.entity.ProductInfo;
import com.obtario.entity.ProductSKUInfo;
import com.obtario.entity.StandardInfo;
import com.obtario.progress.ProgressSubscriber;
import com.obtario.subscribers.OnSubCommListListener;

import java.util.HashMap;

/**
 * Pages are fixed at 20 items; one params map is reused across requests, and each list type's
 * filter key is cleared before its own is set.
 */
public class CommListController<T> extends AbsController implements ApiRequstListener<AbsListBean<T>> {

    /**
     * 1-based page number. Page n sends start (n-1)*PageSize and limit n*PageSize.
     */
    private int currentPage = 1;
    /**
     * Timestamp taken from the last response and sent back with the next page request. It is 0 on
     * a fresh load.
     */
    private long data_time = 0;
    /**
     * One map shared by every list request. Token, paging values and data_time are overwritten
     * each call, and the filter keys are removed inside doAction.
     */
    private HashMap<String, Object> params = new HashMap<>(5);
    private final Dialog mDialog;
    private final ProductAction action;
    private final OnSubCommListListener<T> absSubListener;
    private TypeState.ProductState proType;
    /**
     * Selects which doAction overload onEndReached calls.
     */
    private boolean isBrand;

    public CommListController(OnSubCommListListener<T> l, Dialog mProDialog) {
        this.action = new ProductAction();
        this.absSubListener = l;
        this.mDialog = mProDialog;
    }

    @Override
    public void onNext(AbsListBean<T> list) {
        // Marks the request finished before the listener runs, so isStop already reads true inside
        // its callbacks.
        this.stop();
        this.data_time = list.getData_time();
        // A full page means more may follow. At 20 per page, 20 items gives isMore true and 13
        // gives false.
        boolean isMore = list.getData_list().size() >= ApiConfig.PageSize;
        if (currentPage == 1) {
            absSubListener.onNext(list.getData_list(), isMore);
        } else {
            absSubListener.appendNext(list.getData_list(), isMore);
        }
    }

    @Override
    public void onError(int code, String msg) {
        this.stop();
        // A failed later page is requested again by the next onEndReached.
        if (currentPage > 1) currentPage--;
        this.absSubListener.onError(code, msg);
    }

    public void getProductByList(boolean isLieShang, TypeState.ProductState proType) {//获工具产品列表
        // Fresh load: page 1 with data_time 0. The type is stored so onEndReached can repeat it.
        start();
        data_time = 0;
        currentPage = 1;
        this.proType = proType;
        this.isBrand = false;
        this.params.put("token", this.absSubListener.getToken());
        // For page 1 this sends start 0 and limit 20.
        this.params.put("start", (currentPage - 1) * ApiConfig.PageSize);
        this.params.put("limit", currentPage * ApiConfig.PageSize);
        this.params.put("data_time", data_time);
        this.doAction(isLieShang, proType);
    }

    public void getBrandList(TypeState.ProductState proType) {//获工具品牌列表
        start();
        data_time = 0;
        currentPage = 1;
        this.proType = proType;
        // True here, so later onEndReached calls page brands rather than products.
        this.isBrand = true;
        this.params.put("token", this.absSubListener.getToken());
        this.params.put("start", (currentPage - 1) * ApiConfig.PageSize);
        this.params.put("limit", currentPage * ApiConfig.PageSize);
        this.params.put("data_time", data_time);
        this.doAction(proType);
    }

    public void getProductSKUList(boolean isLieShang, String productId) {//获取产品序列表
        // A null dialog means no progress is shown. Only getStandardValueList here passes mDialog.
        ProgressSubscriber<AbsListBean<ProductSKUInfo>> proSubscriber =
                new ProgressSubscriber<>(this, null);
        this.action.getProductSKUList(proSubscriber, isLieShang, this.absSubListener.getToken()
                , productId);
    }

    public void getCategoryList() {//获取产品类列表
        ProgressSubscriber<AbsListBean<CategoryInfo>> proSubscriber =
                new ProgressSubscriber<>(this, null);
        this.action.getCategoryList(proSubscriber, this.absSubListener.getToken());
    }

    public void getStandardList() {//获取规格列表
        ProgressSubscriber<AbsListBean<StandardInfo>> proSubscriber =
                new ProgressSubscriber<>(this, null);
        this.action.getStandardList(proSubscriber, this.absSubListener.getToken());
    }

    public void getStandardValueList(String sdId) {//获取规格值列表
        ProgressSubscriber<AbsListBean<StandardInfo>> proSubscriber =
                new ProgressSubscriber<>(this, mDialog);
        this.action.getStandardValueList(proSubscriber, this.absSubListener.getToken(), sdId);
    }

    /**
     * Pages the list last loaded by getProductByList or getBrandList, with its proType.
     * data_time from the last response is sent back.
     */
    public void onEndReached(boolean isLieShang) {
        // Clears the stop flag, as each fresh load does.
        start();
        currentPage++;
        // Example: moving from page 1 to page 2 sends start 20 and limit 40.
        this.params.put("start", (currentPage - 1) * ApiConfig.PageSize);
        this.params.put("limit", currentPage * ApiConfig.PageSize);
        // Sends the data_time from the last successful response; it is still 0 if none came back
        // yet.
        this.params.put("data_time", data_time);
        if (isBrand) this.doAction(proType);
        else this.doAction(isLieShang, proType);
    }

    private void doAction(boolean isLieShang, TypeState.ProductState proType) {//获取不同的产品列表
        ProgressSubscriber<AbsListBean<ProductInfo>> proSubscriber =
                new ProgressSubscriber<>(this, null);
        // Check and Refuse set status while Sell and SoldOut set is_publish; params is reused, so
        // the keys of an earlier type are removed first. Other states send nothing and no request
        // is made.
        this.params.remove("is_publish");
        this.params.remove("status");
        switch (proType) {
            case Sell:
                this.params.put("is_publish", 1);
                this.action.getProductList(proSubscriber, ProductAction.ListType.LIST, isLieShang, this.params);
                break;
            case SoldOut:
                this.params.put("is_publish", 0);
                this.action.getProductList(proSubscriber, ProductAction.ListType.LIST, isLieShang, this.params);
                break;
            case Check:
                this.params.put("status", 0);
                this.action.getProductList(proSubscriber, ProductAction.ListType.LISTAUDIT, isLieShang
                        , this.params);
                break;
            case Refuse:
                this.params.put("status", 2);
                this.action.getProductList(proSubscriber, ProductAction.ListType.LISTAUDIT, isLieShang
                        , this.params);
                break;
            // Trans sends neither filter key, since both were removed just above.
            case Trans:
                this.action.getProductList(proSubscriber, ProductAction.ListType.LISTTRAN, isLieShang, this.params);
                break;
        }
    }

    /**
     * Brand counterpart of the product doAction. Check and Refuse filter by status on the audit
     * list, and UseIn sends no filter key on the plain list. Any other state clears the keys and
     * makes no request.
     */
    private void doAction(TypeState.ProductState proType) {
        ProgressSubscriber<AbsListBean<BrandInfo>> proSubscriber =
                new ProgressSubscriber<>(this, null);
        this.params.remove("is_publish");
        this.params.remove("status");
        switch (proType) {
            case Check:
                this.params.put("status", 0);
                this.action.getBrandList(proSubscriber, ProductAction.ListType.LISTAUDIT
                        , this.params);
                break;
            case Refuse:
                this.params.put("status", 2);
                this.action.getBrandList(proSubscriber, ProductAction.ListType.LISTAUDIT
                        , this.params);
                break;
            case UseIn:
                this.action.getBrandList(proSubscriber, ProductAction.ListType.LIST, this.params);
                break;
        }
    }
}
