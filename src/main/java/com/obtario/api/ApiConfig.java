/*
 * Central constants for the HTTP layer: server hosts, static page addresses, the page size and the
 * relative endpoint paths. APIService puts these paths into its @POST annotations, and BaseApi
 * resolves each one against BASEURL. Changing a path here changes the request URL of every method
 * that names it.
 */
package com.obtario.api;

/**
 * Fields of an interface are implicitly public static final, so each String here is a compile-time
 * constant. That is what allows it to be used as an annotation argument in APIService.
 */
public interface ApiConfig {

    //是否正式服务器
    boolean IS_DEBUG = false;
    /**
     * Flags kept next to the hosts. BaseApi does not read them; it always builds its client from
     * BASEURL.
     */
    boolean IS_HTTPS = true;
    //服务器地址
    String AppV1 = "1.0.2";
    /**
     * Production and test hosts. BaseApi selects neither directly, and BASEURL currently holds the
     * same value as WEBSERVERURL_API.
     */
    String WEBSERVERURL_API = "https://api.shop.example/";
    String WEBSERVERUR_TEST = "https://api-test.shop.example/";
    /**
     * Retrofit base URL used by BaseApi. Relative paths such as "user/login" are appended to it,
     * and Retrofit requires a base URL that ends with '/'.
     */
    String BASEURL = "https://api.shop.example/";
    String APPSECRET = "YOUR_APP_SECRET";
    String OS = "android";
    /**
     * 关于我们
     */
    String ABOUT = "http://api.shop.example/html/about";
    /**
     * 注册协议
     */
    String REGIST_PROTOCOL = "http://api.shop.example//html/agreement";
    /**
     * 保证金规则
     */
    String EARNEST = "http://api.shop.example/html/earnest_money_rule";

    /**
     * 用户信息
     */
    String userinfo = "user/info";
    /**
     * 登录
     */
    String userLogin = "user/login";
    /**
     * 注册
     */
    String userRegister = "user/register";


    /**
     * 发送验证码
     */
    String send_code = "sms/send_code";

    /**
     * 商品类目
     */
    String categoryList = "category/lists";
    /**
     * 标准列表
     */
    String standardList = "standard/lists";
    /**
     * 标准指
     */
    String standardValueList = "standard/value_lists";
    /**
     * 城市列表
     */
    String allcities = "cities/allcities";

    /**
     * 商家入驻 填写表单
     */
    String sellerDetial = "seller_apply/detail";
    /**
     * 商家入驻 填写表单
     */
    String apply_bank = "seller_apply/bank";
    /**
     * 商家入驻 提交信息1
     */
    String apply_step1 = "seller_apply/apply";
    /**
     * 商家入驻 提交信息2
     */
    String apply_step2 = "seller_apply/material";
    /**
     * 保证金提交
     */
    String apply_payment = "seller_apply/payment";
    /**
     * 重新申请入驻
     */
    String apply_reset = "seller_apply/reset";
    /**
     * 品牌列表
     */
    String bandd_list = "brand/lists";
    /**
     * 待审核品牌列表
     */
    String bandd_audit_list = "brand/audit_lists";

    /**
     * 品牌详情
     */
    String brand_detail = "brand/detail";
    /**
     * 订单详情
     */
    String orderDetail = "order/detail";

    /**
     * 订单修改快递信息
     */
    String order_send_goods = "order/send_goods";

    /**
     * 售后提交
     */
    String order_finish_refund = "order/finish_refund";
    /**
     *  审阅中品牌详情
     */
    String brand_audti_detail = " brand/audit_detail";
    /**
     * 商家入驻选择
     */
    String sa_select = "seller_apply/select";
    /**
     *  订单缺货退款审核
     */
    String order_check_refund = "order/check_refund";
    /**
     * 商品列表
     */
    String productList = "commodity/lists";
    /**
     * 快发商品列表
     */
    String commodity_speed = "commodity_speed/lists";
    /**
     * 待审核商品列表
     */
    String productAuditList = "commodity/audit_lists";
    /**
     * 快发待上架商品列表
     */
    String commodity_speed_audit = "commodity_speed/audit_lists";
    /**
     * 订单列表
     */
    String orderLists = "order/lists";
    /**
     * 商品详情
     */
    String producDetail = "commodity/detail";

    /**
     * 品牌，添加
     */
    String brand_add = "brand/add";

    /**
     * 品牌，修改
     */
    String brand_edit = "brand/change";

    /**
     * 品牌，初审中，删除
     */
    String brand_delete = " brand/delete";

    /**
     * 品牌，审中，审核和撤销
     */
    String brand_cancel_audit = "brand/cancel_audit";

    /**
     * 审核中商品详情
     */
    String produc_audit_detail = "commodity/audit_detail";
    /**
     * 审核中商品详情
     */
    String commodity_speed_audit_detail = "commodity_speed/audit_detail";

    /**
     * 获取商品规格
     */
    String productSKULists = "commodity/sku_lists";
    /**
     * 获取快发商品规格
     */
    String commodity_speed_sku_list= "commodity_speed/sku_lists";
    /**
     * 商品上架
     */
    String productPublish = "commodity/publish";
    /**
     * 商品下架
     */
    String productCancelPublish = "commodity/cancel_publish";
    /**
     * 审核商品下架
     */
    String productCancelAudit = "commodity/cancel_audit";
    /**
     * 商品规格修改
     */
    String productSKUChange = "commodity/change_sku";
    /**
     * 用户首页
     */
    String userHome = "user/home";
    /**
     * 找回密码
     */
    String forgotPwd = "user/forgot";
    /**
     * 取消订单
     */
    String order_cancle = "order/cancel";
    /**
     * 物流快递公司
     */
    String waybill_company_list = "order/waybill_company_list";
    /**
     * 门店配送
     */
    String shop_delivery = "order/shop_delivery";
    /**
     * 图片上传
     */
    String image_upload = "file/upload";
    /**
     * 修改密码
     */
    String modifyPwd = "user/change_pwd";

    /**
     * 物流信息
     */
    String order_waybill_detail = "order/waybill_detail";

    /**
     * 版本更新
     */
    String getUpdate = "user/checkAndroidVersion";


    //特快专递
    /**
     * 特快专递
     * 获取快发商品详情
     */
    String commodity_speed_detial = "commodity_speed/detail";
    /**
     * Quick-dispatch (commodity_speed) endpoints. This path is used by productLCancel, which takes
     * a token and a product id.
     */
    String commodity_speed_cancel = "commodity_speed/cancel_publish";
    /**
     * Used by productLPublish, which takes a token and a product id.
     */
    String commodity_speed_publish = "commodity_speed/publish";
    /**
     * Used by productLSKUChange, which sends the SKU list as one string field.
     */
    String commodity_speed_change_sku = "commodity_speed/change_sku";
    /**
     * Used by productLCancelAudit for items that are still under review.
     */
    String commodity_speed_cancel_audit = "commodity_speed/cancel_audit";
    /**
     * Used by getLProductAdd, which posts a string map as form fields.
     */
    String commodity_speed_add = "commodity_speed/add";
    /**
     * Used by getLProductTranList, which returns a page of ProductInfo.
     */
    String commodity_speed_transform = "commodity_speed/transform_lists";


    /**
     * 每页显示商品数
     */
    int PageSize = 20;

}
