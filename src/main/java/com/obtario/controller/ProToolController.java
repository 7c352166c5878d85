/*
 * Runs single-product and brand operations through ProductAction. Product and brand detail lookups
 * return through this class's onNext and onError. Publish, unpublish, cancel audit, SKU change,
 * the brand actions and product add all go through the inner listener. That listener reports
 * onOpreate with the stored click type and whether the code was 0. Both opreateByType overloads
 * store the type before sending. Errors on operations reach the listener's onError, not onOpreate.
 */
package com.obtario.controller;

import android.app.Dialog;

import com.obtario.action.ProductAction;
import com.obtario.api.ApiRequstListener;
import com.obtario.api.ApiResponse;
import com.obtario.constants.TypeState;
import com.obtario.entity.ProductSKUInfo;
import com.obtario.progress.ProgressSubscriber;
import com.obtario.subscribers.OnProSubListener;
import com.google.gson.Gson;

import java.io.File;
import java.util.HashMap;
import java.util.List;

public class ProToolController<T> extends AbsController implements ApiRequstListener<T> {

    private final Dialog mDialog;
    private final ProductAction action;
    private final OnProSubListener<T> absSubListener;
    /**
     * Set by either opreateByType overload and read when a response arrives. addLProductAdd leaves
     * it unchanged, so its result carries the previous type.
     */
    private TypeState.ClickProType clickProType;

    private ApiRequstListener<ApiResponse> apiRequstListener =
            new ApiRequstListener<ApiResponse>() {
                @Override
                public void onNext(ApiResponse info) {
                    // Only code 0 counts as success. Any other code is reported as a failed
                    // operation with the server's msg.
                    absSubListener.onOpreate(clickProType, info.getCode() == 0
                            , info.getMsg());
                }

                @Override
                public void onError(int code, String msg) {
                    // Unlike the order tool, a failed operation here is reported as a plain error
                    // with no click type.
                    absSubListener.onError(code, msg);
                }
            };

    public ProToolController(OnProSubListener<T> l, Dialog mProDialog) {
        this.action = new ProductAction();
        this.absSubListener = l;
        this.mDialog = mProDialog;
    }

    @Override
    public void onNext(T info) {
        // Marks the request finished before the detail is forwarded.
        this.stop();
        this.absSubListener.onNext(info, false);
    }

    @Override
    public void onError(int code, String msg) {
        this.stop();
        this.absSubListener.onError(code, msg);
    }

    public void getProductDetial(boolean isLieshang, boolean isAudit, String productId) {//获取产品详情
        this.action.getProductDetial(new ProgressSubscriber<>(this, mDialog), isLieshang, isAudit
                , this.absSubListener.getToken(), productId);
    }

    /**
     * Product actions. isLieShang is passed to each ProductAction call. list is used only by
     * Modify, and any type not listed stores the type and sends nothing.
     */
    public void opreateByType(TypeState.ClickProType cType, boolean isLieShang, String productId
            , List<ProductSKUInfo> list) {
        this.clickProType = cType;
        switch (this.clickProType) {
            case SellIn:
                this.action.productPublish(new ProgressSubscriber<>(apiRequstListener, mDialog),
                        isLieShang, this.absSubListener.getToken(), productId);
                break;
            case SellOut:
                this.action.cancelPublish(new ProgressSubscriber<>(apiRequstListener, mDialog),
                        isLieShang, this.absSubListener.getToken(), productId);
                break;
            case Cancel:
                this.action.cancelAudit(new ProgressSubscriber<>(apiRequstListener, mDialog),
                        isLieShang, this.absSubListener.getToken(), productId);
                break;
            case Modify:
                // The SKU list is turned into one JSON string with Gson and sent as a single
                // value.
                String strSkuList = new Gson().toJson(list);
                this.action.productSKUChange(new ProgressSubscriber<>(apiRequstListener, mDialog),
                        isLieShang, this.absSubListener.getToken(), strSkuList);
                break;
        }
    }

    /**
     * Brand actions keyed by brandId. param is read only by Edit and Create, which need logo_id
     * present.
     */
    public void opreateByType(TypeState.ClickProType cType, String brandId
            , HashMap<String, String> param) {//品牌相关操作
        this.clickProType = cType;
        switch (this.clickProType) {
            case Cancel://取消审核
                this.action.cancelBrand(new ProgressSubscriber<>(apiRequstListener, mDialog),
                        this.absSubListener.getToken(), brandId);
                break;
            case Delete:
                this.action.deleteBrand(new ProgressSubscriber<>(apiRequstListener, mDialog),
                        this.absSubListener.getToken(), brandId);
                break;
            case Edit:
                // Only a logo_id ending in .png is uploaded as a file. For example, a value like
                // a.png is uploaded, while 123 or a.PNG leaves mapFile null. A missing logo_id
                // throws NullPointerException at endsWith.
                String logo = param.get("logo_id");
                HashMap<String, File> mapFile = null;
                if (logo.endsWith(".png")) {
                    mapFile = new HashMap<>(1);
                    mapFile.put("logo_id", new File(param.get("logo_id")));
                }
                this.action.editBrand(new ProgressSubscriber<>(apiRequstListener, mDialog),
                        this.absSubListener.getToken(), "brand", param, mapFile);
                break;
            case Create:
                // Create always uploads logo_id as a file, with no extension check. param still
                // goes along unchanged.
                HashMap<String, File> fileMap = new HashMap<>(1);
                fileMap.put("logo_id", new File(param.get("logo_id")));
                this.action.addBrand(new ProgressSubscriber<>(apiRequstListener, mDialog),
                        this.absSubListener.getToken(), "brand", param, fileMap);
                break;
        }
    }

    public void getBrandDetial(boolean isAudit, String brandId) {//根据brandid获取品牌详情
        this.action.getBrandDetial(new ProgressSubscriber<>(this, mDialog), isAudit
                , this.absSubListener.getToken(), brandId);
    }

    public void addLProductAdd(HashMap<String, String> param
            , HashMap<String, File> mapFile, List<ProductSKUInfo> list) {
        // The token and the Gson-encoded SKU list are written into the caller's param map in place
        // before sending.
        param.put("token", this.absSubListener.getToken());
        param.put("sku_list", new Gson().toJson(list));
        this.action.addLProductAdd(new ProgressSubscriber<>(apiRequstListener, mDialog), mapFile
                , param);
    }

}
