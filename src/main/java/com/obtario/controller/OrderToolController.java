/*
 * Handles actions on a single order. Detail and waybill lookups return through this class's onNext
 * and onError. Deliver, cancel, refund review, refund finish and offline delivery go through the
 * inner listener, which turns each result into onOpreate. opreateByType records the click type
 * before sending, so the report names the action. Every request uses the shared dialog and the
 * listener's token.
 */
package com.obtario.controller;

import android.app.Dialog;

import com.obtario.action.OrderAction;
import com.obtario.api.ApiRequstListener;
import com.obtario.api.ApiResponse;
import com.obtario.constants.TypeState;
import com.obtario.progress.ProgressSubscriber;
import com.obtario.subscribers.OnOrderSubListener;

public class OrderToolController<T> extends AbsController implements ApiRequstListener<T> {

    private final Dialog mDialog;
    private final OrderAction action;
    private final OnOrderSubListener absSubListener;
    private TypeState.OrderClickType clickType;

    /**
     * Operation results report success only when the response code is 0; a refusal (code not 0)
     * arrives as an error and is reported as a failed operation, so each screen shows its msg.
     * clickType is read when the response arrives, so a newer opreateByType call changes which
     * action is reported.
     */
    private ApiRequstListener<ApiResponse> apiRequstListener = new ApiRequstListener<ApiResponse>() {
        @Override
        public void onNext(ApiResponse info) {
            absSubListener.onOpreate(clickType, info.getCode() == 0, info.getMsg());
        }

        @Override
        public void onError(int code, String msg) {
            absSubListener.onOpreate(clickType, false, msg);
        }
    };

    public OrderToolController(OnOrderSubListener onOrderSubListener, Dialog mProDialog) {
        this.action = new OrderAction();
        this.absSubListener = onOrderSubListener;
        this.mDialog = mProDialog;
    }

    @Override
    public void onNext(T info) {
        // Marks the request finished before forwarding the result.
        this.stop();
        this.absSubListener.onNext(info, false);
    }

    @Override
    public void onError(int code, String msg) {
        this.stop();
        this.absSubListener.onError(code, msg);
    }

    public void getWayBillDetial(String orderId) {//获取物流单详情
        // The ProgressSubscriber type is inferred from OrderAction's parameter, with this class as
        // its listener.
        this.action.order_waybill_detail(new ProgressSubscriber<>(this, mDialog),
                this.absSubListener.getToken(), orderId);
    }

    public void getOrderDetial(String orderId) {//获取订单详情数据
        this.action.getOrderDetial(new ProgressSubscriber<>(this, mDialog),
                this.absSubListener.getToken(), orderId);
    }

    /**
     * Deliver and DealApply read str[0] and str[1], so they need two extra strings. Cancel and
     * CompleteReturn ignore str. Any other type stores clickType and sends nothing.
     */
    public void opreateByType(TypeState.OrderClickType cType, String tId, String... str) {//根据动作类型调用不同的接口
        this.clickType = cType;
        switch (cType) {
            case Deliver:
                this.action.order_send_goods(new ProgressSubscriber<>(apiRequstListener, mDialog),
                        this.absSubListener.getToken(), tId, str[0], str[1]);
                break;
            case Cancel:
                this.action.orderCancel(new ProgressSubscriber<>(apiRequstListener, mDialog),
                        this.absSubListener.getToken(), tId);
                break;
            case DealApply:
                this.action.order_check_refuse(new ProgressSubscriber<>(apiRequstListener, mDialog),
                        this.absSubListener.getToken(), tId, str[0], str[1]);
                break;
            case CompleteReturn:
                this.action.order_finish_refund(new ProgressSubscriber<>(apiRequstListener, mDialog),
                        this.absSubListener.getToken(), tId);
                break;
        }
    }

    /**
     * Does not set clickType, so its result is reported with whatever type the last opreateByType
     * stored, or null if none was stored.
     */
    public void getDeliverOffLine(String orderId, String shopCode) {//线下发物流
        this.action.order_delivery_off_line(new ProgressSubscriber<>(apiRequstListener, mDialog),
                this.absSubListener.getToken(), orderId, shopCode);
    }
}
