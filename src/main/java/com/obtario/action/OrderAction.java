package com.obtario.action;

import com.obtario.api.ApiResponse;
import com.obtario.api.HttpResultFunc;
import com.obtario.entity.AbsListBean;
import com.obtario.entity.OrderDetialInfo;
import com.obtario.entity.OrderInfo;
import com.obtario.entity.WBCompany;
import com.obtario.entity.WayBillInfo;

import java.util.HashMap;

import rx.Observable;
import rx.Subscriber;

/**
 * Unlike the other actions, this class is not a singleton. Each new instance still shares the
 * BaseApi from BaseAction.
 */
public class OrderAction extends BaseAction {

    /**
     * 获取订单列表
     *
     * @param subscriber 订阅者
     * @param params     参数集合
     */
    public void getOrderLists(Subscriber<AbsListBean<OrderInfo>> subscriber, HashMap<String, Object> params) {
        HttpResultFunc<AbsListBean<OrderInfo>> func = new HttpResultFunc<>();
        Observable<AbsListBean<OrderInfo>> odb = baseApi.getApiService().getOrderLists(params).map(func);
        baseApi.toSubscribe(odb, subscriber);
    }

    /**
     * 获取订单详情
     *
     * @param subscriber 订阅者
     * @param token   用户token
     * @param orderId 订单编号
     */
    public void getOrderDetial(Subscriber<OrderDetialInfo> subscriber, String token, String orderId) {
        HttpResultFunc<OrderDetialInfo> func = new HttpResultFunc<>();
        Observable<OrderDetialInfo> odb = baseApi.getApiService().getOrderDetial(token, orderId).map(func);
        baseApi.toSubscribe(odb, subscriber);
    }

    /**
     * 订单取消
     *
     * @param subscriber 订阅者
     * @param token   用户token
     * @param orderId 订单编号
     */
    public void orderCancel(Subscriber<ApiResponse> subscriber, String token, String orderId) {
        // This call has no HttpResultFunc, so the subscriber receives the raw ApiResponse and must
        // check its status itself.
        Observable<ApiResponse> odb = baseApi.getApiService().orderCancel(token, orderId);
        baseApi.toSubscribe(odb, subscriber);
    }

    /**
     * 退货审核 拒绝
     *
     * @param subscriber 订阅者
     * @param token      用户token
     * @param orderId    订单Id
     * @param content   拒绝原因
     */
    public void order_check_refuse(Subscriber<ApiResponse> subscriber, String token, String orderId, String check,
                                   String content) {
        // check is passed straight through with the order id and the content. Which values it
        // accepts is decided by the API service.
        Observable<ApiResponse> odb = baseApi.getApiService()
                .order_check_refuse(token, orderId, check, content);
        baseApi.toSubscribe(odb, subscriber);
    }

    /**
     * 退货完成 退款
     *
     * @param subscriber 订阅者
     * @param token      用户token
     * @param returnId   退单编号
     */
    public void order_finish_refund(Subscriber<ApiResponse> subscriber, String token, String returnId) {
        // The raw ApiResponse is returned unmapped, so the caller has to check whether the call
        // succeeded.
        Observable<ApiResponse> odb = baseApi.getApiService().order_finish_refund(token, returnId);
        baseApi.toSubscribe(odb, subscriber);
    }

    /**
     * 订单发货
     *
     * @param subscriber 订阅者
     * @param token      用户token
     * @param orderId    订单编号
     * @param companyId  快递公司Id
     * @param waybillNum 运单号
     */
    public void order_send_goods(Subscriber<ApiResponse> subscriber, String token, String orderId, String companyId, String waybillNum) {
        // The courier id and waybill number are sent as given and are not checked on the client.
        Observable<ApiResponse> odb = baseApi.getApiService().order_send_goods(token, orderId, companyId, waybillNum);
        baseApi.toSubscribe(odb, subscriber);
    }

    /**
     * 商家自配货上门取货
     *
     * @param subscriber 订阅者
     * @param token       用户token
     * @param orderId     订单编号
     */
    public void order_delivery_off_line(Subscriber<ApiResponse> subscriber, String token, String orderId, String code) {
        // This method calls the service's order_shop_delivery, not a method named after itself.
        // The code is passed through unchanged.
        Observable<ApiResponse> odb = baseApi.getApiService().order_shop_delivery(token, orderId, code);
        baseApi.toSubscribe(odb, subscriber);
    }

    /**
     * 获取支持的快递公司列表
     *
     * @param subscriber 订阅者
     * @param token   用户token
     */
    public void waybill_company_list(Subscriber<AbsListBean<WBCompany>> subscriber, String token) {
        // The envelope is unwrapped to give the list of supported couriers.
        HttpResultFunc<AbsListBean<WBCompany>> func = new HttpResultFunc<>();
        Observable<AbsListBean<WBCompany>> odb = baseApi.getApiService().waybill_company_list(token).map(func);
        baseApi.toSubscribe(odb, subscriber);
    }

    /**
     * 获取订单的运单号
     *
     * @param subscriber 订阅者
     * @param token   用户token
     * @param orderId 订单编号
     */
    public void order_waybill_detail(Subscriber<WayBillInfo> subscriber, String token, String orderId) {
        HttpResultFunc<WayBillInfo> func = new HttpResultFunc<>();
        // The envelope is unwrapped before the WayBillInfo reaches the subscriber.
        Observable<WayBillInfo> odb = baseApi.getApiService().order_waybill_detail(token, orderId).map(func);
        baseApi.toSubscribe(odb, subscriber);
    }
}
