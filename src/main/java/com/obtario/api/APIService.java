package com.obtario.api;

import com.obtario.entity.AbsCityListBean;
import com.obtario.entity.AbsListBean;
import com.obtario.entity.ApplyBankInfo;
import com.obtario.entity.BrandInfo;
import com.obtario.entity.CategoryInfo;
import com.obtario.entity.FileUploadInfo;
import com.obtario.entity.HomeInfo;
import com.obtario.entity.OrderDetialInfo;
import com.obtario.entity.OrderInfo;
import com.obtario.entity.ProductDetial;
import com.obtario.entity.ProductInfo;
import com.obtario.entity.ProductSKUInfo;
import com.obtario.entity.SASelectInfo;
import com.obtario.entity.SellerApplyInfo;
import com.obtario.entity.StandardInfo;
import com.obtario.entity.UserLoginInfo;
import com.obtario.entity.WBCompany;
import com.obtario.entity.WayBillInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;

import rx.Observable;

/**
 * 此处可用所有的接口
 */
public interface APIService {

    /**
     * 获取用户信息
     *
     * @return
     */
    @FormUrlEncoded
    @POST(ApiConfig.userinfo)
    Observable<ApiResult<UserLoginInfo>> getUserInfo(@Field("token") String token);

    /**
     * 商品列表
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST(ApiConfig.productList)
    Observable<ApiResult<AbsListBean<ProductInfo>>> getProductList(@FieldMap Map<String, Object> params);


    /**
     * 发快 商品列表
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST(ApiConfig.commodity_speed)
    Observable<ApiResult<AbsListBean<ProductInfo>>> getLProductList(@FieldMap Map<String, Object> params);
    /**
     * 待审核商品列表
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST(ApiConfig.productAuditList)
    Observable<ApiResult<AbsListBean<ProductInfo>>> getProductAuditList(@FieldMap Map<String, Object> params);


    /**
     * 发快 审阅商品列表
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST(ApiConfig.commodity_speed_audit)
    Observable<ApiResult<AbsListBean<ProductInfo>>> getLProductAduitList(@FieldMap Map<String, Object> params);
    /**
     * 获取订单列表
     *
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST(ApiConfig.orderLists)
    Observable<ApiResult<AbsListBean<OrderInfo>>> getOrderLists(@FieldMap Map<String, Object> params);


    /**
     * 获取订单详情
     *
     * @param token
     * @param id
     * @return
     */
    @FormUrlEncoded
    @POST(ApiConfig.orderDetail)
    Observable<ApiResult<OrderDetialInfo>> getOrderDetial(@Field("token") String token, @Field("id") String id);

    /**
     * 获取标准商品详情
     *
     * @param token
     * @return
     */
    @FormUrlEncoded
    @POST(ApiConfig.producDetail)
    Observable<ApiResult<ProductDetial>> getProductDetial(@Field("token") String token, @Field("id") String id);
    /**
     * 获取快发商品详情
     * @param token
     * @param id
     * @return
     */
    @FormUrlEncoded
    @POST(ApiConfig.commodity_speed_detial)
    Observable<ApiResult<ProductDetial>> getLProductDetial(@Field("token") String token, @Field("id") String id);
    /**
     * 审核中商品详情列表
     *
     * @param token
     * @return
     */
    @FormUrlEncoded
    @POST(ApiConfig.produc_audit_detail)
    Observable<ApiResult<ProductDetial>> getProductAuditDetial(@Field("token") String token, @Field("id") String id);

    /**
     * 快发审核中商品详情列表
     *
     * @param token
     * @return
     */
    @FormUrlEncoded
    @POST(ApiConfig.commodity_speed_audit_detail)
    Observable<ApiResult<ProductDetial>> getLProductAuditDetial(@Field("token") String token, @Field("id") String id);
    /**
     * 获取商品规格
     *
     * @param token
     * @return
     */
    @FormUrlEncoded
    @POST(ApiConfig.productSKULists)
    Observable<ApiResult<AbsListBean<ProductSKUInfo>>> getProductSKUList(@Field("token") String token, @Field("id") String id);
    /**
     * 获取快发商品规格
     *
     * @param token
     * @return
     */
    @FormUrlEncoded
    @POST(ApiConfig.commodity_speed_sku_list)
    Observable<ApiResult<AbsListBean<ProductSKUInfo>>> getLProductSKUList(@Field("token") String token, @Field("id") String id);

    /**
     * 快发待转化列表
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST(ApiConfig.commodity_speed_transform)
    Observable<ApiResult<AbsListBean<ProductInfo>>> getLProductTranList(@FieldMap Map<String, Object> params);

    /**
     * 快发商品添加
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST(ApiConfig.commodity_speed_add)
    Observable<ApiResponse> getLProductAdd(@FieldMap HashMap<String, String> params);

    /**
     * 商家入驻 填写表单
     *
     * @return
     */
    @POST(ApiConfig.apply_bank)
    Observable<ApiResult<ApplyBankInfo>> getApplyBank();

    /**
     * 商家入驻 填写表单
     *
     * @return
     */
    @FormUrlEncoded
    @POST(ApiConfig.sellerDetial)
    Observable<ApiResult<SellerApplyInfo>> getSellerDetial(@Field("token") String token);


    /**
     * 商家入驻 提交信息
     *
     * @return
     */
    @FormUrlEncoded
    @POST(ApiConfig.apply_step1)
    Observable<ApiResult<UserLoginInfo>> applyStep1(@FieldMap Map<String, Object> params);


    /**
     * 商家入驻 提交信息
     *
     * @return
     */
    @FormUrlEncoded
    @POST(ApiConfig.apply_step2)
    Observable<ApiResult<UserLoginInfo>> applyStep2(@FieldMap Map<String, String> params);


    /**
     * 商家入驻 打保证金
     *
     * @return
     */
    @FormUrlEncoded
    @POST(ApiConfig.apply_payment)
    Observable<ApiResult<UserLoginInfo>> applyPayment(@Field("token") String token, @Field("bank_number") String bank_number);

    /**
     * 重新申请入驻
     * @param token
     * @param step
     * @return
     */
    @FormUrlEncoded
    @POST(ApiConfig.apply_reset)
    Observable<ApiResult<UserLoginInfo>> applyReset(@Field("token") String token, @Field("step") String step);

    /**
     * 选择当前服务
     * @param token
     * @return
     */
    @FormUrlEncoded
    @POST(ApiConfig.sa_select)
    Observable<ApiResult<SASelectInfo>> getSASelect(@Field("token") String token);
    /**
     * 登录
     *
     * @return
     */
    @FormUrlEncoded
    @POST(ApiConfig.userLogin)
    Observable<ApiResult<UserLoginInfo>> getUserLogin(@Field("username") String mobile, @Field("password") String password);

    /**
     * 注册
     *
     * @return
     */
    @FormUrlEncoded
    @POST(ApiConfig.userRegister)
    Observable<ApiResponse> userRegister(@Field("username") String mobile, @Field("password") String password, @Field("code") String code);


    /**
     * 发送验证码
     *
     * @return
     */
    @FormUrlEncoded
    @POST(ApiConfig.send_code)
    Observable<ApiResponse> getSendCode(@Field("mobile") String mobile, @Field("code_type") int code_type);

    /**
     * 用户首页
     *
     * @param token
     * @return
     */
    @FormUrlEncoded
    @POST(ApiConfig.userHome)
    Observable<ApiResult<HomeInfo>> userHome(@Field("token") String token);


    /**
     * 找回密码
     *
     * @param mobile
     * @param password
     * @param code
     * @return
     */
    @FormUrlEncoded
    @POST(ApiConfig.forgotPwd)
    Observable<ApiResponse> userResetPwd(@Field("token") String token, @Field("username") String mobile, @Field("password") String password, @Field("code") String code);

    /**
     * 商品类目
     *
     * @param token
     * @return
     */
    @FormUrlEncoded
    @POST(ApiConfig.categoryList)
    Observable<ApiResult<AbsListBean<CategoryInfo>>> getCategoryList(@Field("token") String token);


    /**
     * 获取标准列表
     *
     * @param token
     * @return
     */
    @FormUrlEncoded
    @POST(ApiConfig.standardList)
    Observable<ApiResult<AbsListBean<StandardInfo>>> getStandardList(@Field("token") String token);

    /**
     * 获取标准指
     *
     * @param token
     * @return
     */
    @FormUrlEncoded
    @POST(ApiConfig.standardValueList)
    Observable<ApiResult<AbsListBean<StandardInfo>>> getStandardValueList(@Field("token") String token, @Field("standard_id") String standard_id);

    /**
     * 获取城市列表
     *
     * @return
     */
    @POST(ApiConfig.allcities)
    Observable<ApiResult<AbsCityListBean>> getAllCities();

    /**
     * 商品上架
     *
     * @param token
     * @param id
     * @return
     */
    @FormUrlEncoded
    @POST(ApiConfig.productPublish)
    Observable<ApiResponse> productPublish(@Field("token") String token, @Field("id") String id);

    /**
     * 商品下架
     *
     * @param token
     * @param id
     * @return
     */
    @FormUrlEncoded
    @POST(ApiConfig.productCancelPublish)
    Observable<ApiResponse> productCancel(@Field("token") String token, @Field("id") String id);

    /**
     * 审核中商品下架
     *
     * @param token
     * @param id
     * @return
     */
    @FormUrlEncoded
    @POST(ApiConfig.productCancelAudit)
    Observable<ApiResponse> productCancelAudit(@Field("token") String token, @Field("id") String id);

    /**
     * 快发商品上架
     *
     * @param token
     * @param id
     * @return
     */
    @FormUrlEncoded
    @POST(ApiConfig.commodity_speed_publish)
    Observable<ApiResponse> productLPublish(@Field("token") String token, @Field("id") String id);

    /**
     * 快发商品下架
     *
     * @param token
     * @param id
     * @return
     */
    @FormUrlEncoded
    @POST(ApiConfig.commodity_speed_cancel)
    Observable<ApiResponse> productLCancel(@Field("token") String token, @Field("id") String id);

    /**
     * 快发审核中商品下架
     *
     * @param token
     * @param id
     * @return
     */
    @FormUrlEncoded
    @POST(ApiConfig.commodity_speed_cancel_audit)
    Observable<ApiResponse> productLCancelAudit(@Field("token") String token, @Field("id") String id);



    /**
     * 商品数量规格修改
     *
     * @param token
     * @param skuList
     * @return
     */
    @FormUrlEncoded
    @POST(ApiConfig.productSKUChange)
    Observable<ApiResponse> productSKUChange(@Field("token") String token, @Field("sku_list") String skuList);

    /**
     * 商品数量规格修改
     *
     * @param token
     * @param skuList
     * @return
     */
    @FormUrlEncoded
    @POST(ApiConfig.commodity_speed_change_sku)
    Observable<ApiResponse> productLSKUChange(@Field("token") String token, @Field("sku_list") String skuList);

    /**
     * 商家取消订单
     * @param token
     * @param order_id
     * @return
     */
    @FormUrlEncoded
    @POST(ApiConfig.order_cancle)
    Observable<ApiResponse> orderCancel(@Field("token") String token,@Field("id")String order_id);


    /**
     * 商家刷新发货
     * @param token
     * @param order_id
     * @param waybill_company
     * @param waybill_number
     * @return
     */
    @FormUrlEncoded
    @POST(ApiConfig.order_send_goods)
    Observable<ApiResponse> order_send_goods(@Field("token") String token, @Field("id") String order_id
            , @Field("waybill_company") String waybill_company, @Field("waybill_number") String waybill_number);


    /**
     * 物流快递公司
     * @param token
     * @return
     */
    @FormUrlEncoded
    @POST(ApiConfig.waybill_company_list)
    Observable<ApiResult<AbsListBean<WBCompany>>> waybill_company_list(@Field("token") String token);




    /**
     * 门店配送提交
     * @param token
     * @param order_id
     * @param shop_code
     * @return
     */
    @FormUrlEncoded
    @POST(ApiConfig.shop_delivery)
    Observable<ApiResponse> order_shop_delivery(@Field("token")String token,@Field("id")String order_id
            ,@Field("shop_code")String shop_code);


    /***
     * 品牌列表
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST(ApiConfig.bandd_list)
    Observable<ApiResult<AbsListBean<BrandInfo>>> getBrandList(@FieldMap Map<String, Object> params);

    /**
     * 审阅中品牌
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST(ApiConfig.bandd_audit_list)
    Observable<ApiResult<AbsListBean<BrandInfo>>> getBrandAuditList(@FieldMap Map<String, Object> params);

    /**
     * 查看品牌详情
     * @param token
     * @param id
     * @return
     */
    @FormUrlEncoded
    @POST(ApiConfig.brand_detail)
    Observable<ApiResult<BrandInfo>> getBrandDetial(@Field("token") String token, @Field("id") String id);

    /**
     *   审阅中品牌详情
     * @param token
     * @param id
     * @return
     */
    @FormUrlEncoded
    @POST(ApiConfig.brand_audti_detail)
    Observable<ApiResult<BrandInfo>> getBrandAuditDetial(@Field("token") String token, @Field("id") String id);
    /**
     * 订单缺货退款审核
     * @param token
     * @param order_id
     * @param code
     * @param seller_content
     * @return
     */
    @FormUrlEncoded
    @POST(ApiConfig.order_check_refund)
    Observable<ApiResponse> order_check_refuse(@Field("token") String token,@Field("id") String order_id,@Field("check") String code,@Field("seller_content") String seller_content);




    /**
     * 添加品牌
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST(ApiConfig.brand_add)
    Observable<ApiResponse> addBrand(@FieldMap Map<String, String> params);

    /**
     * 修改品牌
     * @param params
     * @return
     */
    @FormUrlEncoded
    @POST(ApiConfig.brand_edit)
    Observable<ApiResponse> editBrand(@FieldMap Map<String, String> params);

    /**
     * 删除品牌
     * @param token
     * @param brandId
     * @return
     */
    @FormUrlEncoded
    @POST(ApiConfig.brand_delete)
    Observable<ApiResponse> deleteBrand(@Field("token")String token,@Field("id")String brandId);

    /**
     * 审阅，撤销品牌
     * @param token
     * @param brandId
     * @return
     */
    @FormUrlEncoded
    @POST(ApiConfig.brand_cancel_audit)
    Observable<ApiResponse> cancelBrand(@Field("token")String token,@Field("id")String brandId);

    /**
     * 图片上传
     * @return
     */
    @Multipart
    @POST(ApiConfig.image_upload)
    Observable<ApiResult<ArrayList<FileUploadInfo>>> iamgeUpload(@PartMap HashMap<String,RequestBody> params);

    /**
     * 修改密码
     * @param token
     * @param password
     * @param new_password
     * @return
     */
    @FormUrlEncoded
    @POST(ApiConfig.modifyPwd)
    Observable<ApiResponse> usermodifyPwd(@Field("token")String token,@Field("password")String password,@Field("new_password")String new_password);

    /**
     * 刷新售后待处理状态
     *
     * @param token
     * @param id
     * @return
     */
    @FormUrlEncoded
    @POST(ApiConfig.order_finish_refund)
    Observable<ApiResponse> order_finish_refund(@Field("token") String token, @Field("id") String id);


    /**
     * 订单物流详情
     *
     * @param token
     * @param id
     * @return
     */
    @FormUrlEncoded
    @POST(ApiConfig.order_waybill_detail)
    Observable<ApiResult<WayBillInfo>> order_waybill_detail(@Field("token") String token, @Field("id") String id);

}
