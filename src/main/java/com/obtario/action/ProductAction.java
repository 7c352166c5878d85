/*
 * Builds and starts the network calls behind the product and brand screens. Each public method
 * picks one endpoint of the shared API service from its flags. Most then unwrap the response with
 * HttpResultFunc, and each hands the observable and the caller's subscriber to
 * baseApi.toSubscribe. The isLieShang flag switches to the L-prefixed endpoint family, and isAudit
 * switches to the audit variant. Product add and brand add/edit are two-step chains: files are
 * first sent as a multipart map built by getFileMap, and flatMap then writes the returned upload
 * ids into the form params before the second request, which runs only once the upload emits its id
 * list.
 */
package com.obtario.action;

import android.text.TextUtils;

import com.obtario.api.ApiResponse;
import com.obtario.api.HttpResultFunc;
import com.obtario.entity.AbsListBean;
import com.obtario.entity.BrandInfo;
import com.obtario.entity.CategoryInfo;
import com.obtario.entity.FileUploadInfo;
import com.obtario.entity.ProductDetial;
import com.obtario.entity.ProductInfo;
import com.obtario.entity.ProductSKUInfo;
import com.obtario.entity.StandardInfo;
import com.google.gson.Gson;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;

/**
 * Methods return nothing; results and errors reach the caller only through the Subscriber passed
 * in.
 */
public class ProductAction extends BaseAction {

    /**
     * Selects which list endpoint is queried: the normal list, the audit list, or, for products,
     * the L transfer list.
     */
    public enum ListType {
        LIST,
        LISTAUDIT,
        LISTTRAN
    }

    public ProductAction() {
        super();
    }


    /**
     * 获取商品列表
     *
     * @param subscriber
     * @param listType
     * @param params
     */
    public void getProductList(Subscriber<AbsListBean<ProductInfo>> subscriber, ListType listType,
                               boolean isLieShang, HashMap<String, Object> params) {
        // Applied with map, so the subscriber receives the unwrapped list bean rather than the raw
        // response envelope.
        HttpResultFunc<AbsListBean<ProductInfo>> resultFuc = new HttpResultFunc<>();
        Observable<AbsListBean<ProductInfo>> observable = null;
        // Both the list type and isLieShang pick the endpoint, and params is passed through
        // unchanged to whichever one is chosen.
        switch (listType) {
            case LIST:
                if (isLieShang) {
                    observable = baseApi.getApiService().getLProductList(params).map(resultFuc);
                } else {
                    observable = baseApi.getApiService().getProductList(params).map(resultFuc);
                }
                break;
            case LISTAUDIT:
                if (isLieShang) {
                    observable = baseApi.getApiService().getLProductAduitList(params).map(resultFuc);
                } else {
                    observable = baseApi.getApiService().getProductAuditList(params).map(resultFuc);
                }
                break;
            // LISTTRAN ignores isLieShang and always uses the L transfer list.
            case LISTTRAN:
                observable = baseApi.getApiService().getLProductTranList(params).map(resultFuc);
                break;
            default:
                break;
        }

        baseApi.toSubscribe(observable, subscriber);
    }

    /**
     * 获取商品属性
     *
     * @param subscriber
     * @param token
     * @param productId
     */
    public void getProductSKUList(Subscriber<AbsListBean<ProductSKUInfo>> subscriber,
                                  boolean isLieShang, String token, String productId) {
        HttpResultFunc<AbsListBean<ProductSKUInfo>> resultFuc = new HttpResultFunc<>();
        Observable<AbsListBean<ProductSKUInfo>> observable;
        // Same response type either way; only the endpoint family differs.
        if (isLieShang) {
            observable = baseApi.getApiService().getLProductSKUList(token, productId).map(resultFuc);
        } else {
            observable = baseApi.getApiService().getProductSKUList(token, productId).map(resultFuc);
        }

        baseApi.toSubscribe(observable, subscriber);
    }


    /**
     * 获取商品详情
     *
     * @param subscriber
     * @param productId
     */
    public void getProductDetial(Subscriber<ProductDetial> subscriber,
                                 boolean isLieShang, boolean isAudit,
                                 String token, String productId) {
        HttpResultFunc<ProductDetial> resultFuc = new HttpResultFunc<>();
        Observable<ProductDetial> observable;
        // Two flags give four endpoints; for example, isLieShang true with isAudit false calls
        // getLProductDetial.
        if (isLieShang) {
            if (isAudit) {
                observable = baseApi.getApiService().getLProductAuditDetial(token, productId)
                        .map(resultFuc);
            } else {
                observable = baseApi.getApiService().getLProductDetial(token, productId)
                        .map(resultFuc);
            }
        } else {
            if (isAudit) {
                observable = baseApi.getApiService().getProductAuditDetial(token, productId)
                        .map(resultFuc);
            } else {
                observable = baseApi.getApiService().getProductDetial(token, productId)
                        .map(resultFuc);
            }
        }

        baseApi.toSubscribe(observable, subscriber);
    }


    /**
     * 商品上架
     *
     * @param subscriber
     * @param token
     * @param productId
     */
    public void productPublish(Subscriber<ApiResponse> subscriber,
                               boolean isLieShang, String token, String productId) {
        // No HttpResultFunc here, so the subscriber receives the whole ApiResponse and handling
        // its status is left to the subscriber.
        Observable<ApiResponse> observable;
        if (isLieShang) {
            observable = baseApi.getApiService().productLPublish(token, productId);
        } else {
            observable = baseApi.getApiService().productPublish(token, productId);
        }
        baseApi.toSubscribe(observable, subscriber);
    }

    /**
     * 商品下架
     *
     * @param subscriber
     * @param token
     * @param productId
     */
    public void cancelPublish(Subscriber<ApiResponse> subscriber,
                              boolean isLieShang, String token, String productId) {
        Observable<ApiResponse> observable;
        if (isLieShang) {
            observable = baseApi.getApiService().productLCancel(token, productId);
        } else {
            observable = baseApi.getApiService().productCancel(token, productId);
        }

        baseApi.toSubscribe(observable, subscriber);
    }

    /**
     * 取消商品审核申请
     *
     * @param subscriber
     * @param token
     * @param productId
     */
    public void cancelAudit(Subscriber<ApiResponse> subscriber,
                            boolean isLieShang, String token, String productId) {
        Observable<ApiResponse> observable;
        if (isLieShang) {
            observable = baseApi.getApiService().productLCancelAudit(token, productId);
        } else {
            observable = baseApi.getApiService().productCancelAudit(token, productId);
        }

        baseApi.toSubscribe(observable, subscriber);
    }

    /**
     * 商品库存修改
     *
     * @param subscriber
     * @param token
     * @param skuList
     */
    public void productSKUChange(Subscriber<ApiResponse> subscriber, boolean isLieShang,
                                 String token, String skuList) {
        // skuList is sent as the ready-made string; nothing is serialised here, so callers pass it
        // already encoded.
        Observable<ApiResponse> observable;
        if (isLieShang) {
            observable = baseApi.getApiService().productLSKUChange(token, skuList);
        } else {
            observable = baseApi.getApiService().productSKUChange(token, skuList);
        }
        baseApi.toSubscribe(observable, subscriber);
    }

    /**
     * 商品添加
     *
     * @param subscriber
     * @param params
     */
    public void addLProductAdd(Subscriber<ApiResponse> subscriber,
                               final HashMap<String, File> mapFile,
                               final HashMap<String, String> params) {
        // Unwraps the upload response into the list of FileUploadInfo that the flatMap step
        // consumes.
        HttpResultFunc<ArrayList<FileUploadInfo>> resultFuc = new HttpResultFunc<>();
        // The upload takes its token from params and uses commodity as the directory name sent in
        // the class part.
        Observable<ApiResponse> observable = baseApi.getApiService()
                .iamgeUpload(getFileMap(params.get("token"), "commodity", mapFile))
                .map(resultFuc).flatMap(new Func1<ArrayList<FileUploadInfo>, Observable<ApiResponse>>() {
                    @Override
                    public Observable<ApiResponse> call(ArrayList<FileUploadInfo> infos) {
                        // Capacity assumes one upload is the main image; Math.max keeps it at 0
                        // for an empty list, since new ArrayList(-1) would throw
                        // IllegalArgumentException.
                        ArrayList<String> imgesId = new ArrayList<>(Math.max(0, infos.size() - 1));
                        FileUploadInfo info;
                        for (int i = 0; i < infos.size(); i++) {
                            info = infos.get(i);
                            // The upload keyed image_id becomes the main image param, and every
                            // other id is collected in list order. For example, keys image_id→7,
                            // a→8 and b→9 give image_id=7 and image_ids=["8","9"].
                            if (TextUtils.equals(info.getKey(), "image_id")) {
                                params.put("image_id", info.getId());
                            } else {
                                imgesId.add(info.getId());
                            }
                        }
                        // image_ids is always written, as [] when only the main image came back;
                        // the caller's params map is modified in place.
                        params.put("image_ids", new Gson().toJson(imgesId));

                        return baseApi.getApiService().getLProductAdd(params);
                    }
                });

        baseApi.toSubscribe(observable, subscriber);
    }


    /**
     * 获取品牌列表
     *
     * @param subscriber
     * @param listType
     * @param params
     */
    public void getBrandList(Subscriber<AbsListBean<BrandInfo>> subscriber,
                             ListType listType, HashMap<String, Object> params) {

        HttpResultFunc<AbsListBean<BrandInfo>> resultFunc = new HttpResultFunc<>();

        Observable<AbsListBean<BrandInfo>> observable = null;
        // LISTTRAN goes to the same audit endpoint as LISTAUDIT.
        switch (listType) {
            case LIST:
                observable = baseApi.getApiService().getBrandList(params).map(resultFunc);
                break;
            case LISTAUDIT:
                observable = baseApi.getApiService().getBrandAuditList(params).map(resultFunc);
                break;
            case LISTTRAN:
                observable = baseApi.getApiService().getBrandAuditList(params).map(resultFunc);
                break;
            default:
                break;
        }

        baseApi.toSubscribe(observable, subscriber);
    }

    /**
     * 获取品牌详情
     *
     * @param subscriber
     * @param token
     * @param brandId
     */
    public void getBrandDetial(Subscriber<BrandInfo> subscriber, boolean isAudit,
                               String token, String brandId) {
        HttpResultFunc<BrandInfo> resultFunc = new HttpResultFunc<>();
        Observable<BrandInfo> observable;
        // isAudit chooses between the audit copy of the brand and the published one.
        if (isAudit) {
            observable = baseApi.getApiService()
                    .getBrandAuditDetial(token, brandId)
                    .map(resultFunc);
        } else {
            observable = baseApi.getApiService()
                    .getBrandDetial(token, brandId)
                    .map(resultFunc);
        }

        baseApi.toSubscribe(observable, subscriber);
    }

    /**
     * 添加品牌
     *
     * @param subscriber
     */
    public void addBrand(Subscriber<ApiResponse> subscriber, String token, String dir,
                         final HashMap<String, String> params,
                         final HashMap<String, File> mapFile) {
        HttpResultFunc<ArrayList<FileUploadInfo>> resultFuc = new HttpResultFunc<>();
        Observable<ApiResponse> observable = baseApi.getApiService()
                .iamgeUpload(getFileMap(token, dir, mapFile))
                .map(resultFuc).flatMap(new Func1<ArrayList<FileUploadInfo>, Observable<ApiResponse>>() {
                    @Override
                    public Observable<ApiResponse> call(ArrayList<FileUploadInfo> infos) {
                        // Each upload result is written into params under its own key, so a
                        // returned key equal to an existing param overwrites it.
                        for (FileUploadInfo info : infos) {
                            params.put(info.getKey(), info.getId());
                        }
                        return baseApi.getApiService().addBrand(params);
                    }
                });


        baseApi.toSubscribe(observable, subscriber);
    }

    /**
     * 修改品牌信息
     *
     * @param subscriber
     * @param params
     */
    public void editBrand(Subscriber<ApiResponse> subscriber,
                          String token, String dir,
                          final HashMap<String, String> params,
                          final HashMap<String, File> mapFile) {
        Observable<ApiResponse> observable;
        // A null mapFile skips the upload entirely, because getFileMap reads mapFile.size(). An
        // empty but non-null map still runs an upload that carries only token and class.
        if (mapFile == null) {
            observable = baseApi.getApiService().editBrand(params);
        } else {
            HttpResultFunc<ArrayList<FileUploadInfo>> resultFuc = new HttpResultFunc<>();
            observable = baseApi.getApiService()
                    .iamgeUpload(getFileMap(token, dir, mapFile))
                    .map(resultFuc).flatMap(new Func1<ArrayList<FileUploadInfo>, Observable<ApiResponse>>() {
                        @Override
                        public Observable<ApiResponse> call(ArrayList<FileUploadInfo> infos) {
                            for (FileUploadInfo info : infos) {
                                params.put(info.getKey(), info.getId());
                            }
                            return baseApi.getApiService().editBrand(params);
                        }
                    });
        }

        baseApi.toSubscribe(observable, subscriber);
    }

    /**
     * 取消品牌申请
     *
     * @param subscriber
     * @param token
     * @param brand_id
     */
    public void cancelBrand(Subscriber<ApiResponse> subscriber, String token, String brand_id) {
        // Raw ApiResponse is delivered without unwrapping, as with the other status-only calls.
        Observable<ApiResponse> observable = baseApi.getApiService().cancelBrand(token, brand_id);

        baseApi.toSubscribe(observable, subscriber);
    }

    /**
     * 品牌删除
     *
     * @param subscriber
     * @param token
     * @param brand_id
     */
    public void deleteBrand(Subscriber<ApiResponse> subscriber, String token, String brand_id) {
        Observable<ApiResponse> observable = baseApi.getApiService().deleteBrand(token, brand_id);

        baseApi.toSubscribe(observable, subscriber);
    }


    /**
     * 品牌分类（商品）
     * 规格属性集分类
     *
     * @param subscriber
     */
    public void getCategoryList(Subscriber<AbsListBean<CategoryInfo>> subscriber, String token) {
        HttpResultFunc<AbsListBean<CategoryInfo>> resultFunc = new HttpResultFunc<>();
        Observable<AbsListBean<CategoryInfo>> observable = baseApi.getApiService()
                .getCategoryList(token)
                .map(resultFunc);

        baseApi.toSubscribe(observable, subscriber);
    }

    /**
     * 规格属性
     *
     * @param subscriber
     * @param token
     */
    public void getStandardList(Subscriber<AbsListBean<StandardInfo>> subscriber, String token) {
        HttpResultFunc<AbsListBean<StandardInfo>> resultFunc = new HttpResultFunc<>();
        Observable<AbsListBean<StandardInfo>> observable = baseApi.getApiService()
                .getStandardList(token)
                .map(resultFunc);

        baseApi.toSubscribe(observable, subscriber);
    }

    /**
     * 规格属性值
     *
     * @param subscriber
     * @param token
     * @param sdId
     */
    public void getStandardValueList(Subscriber<AbsListBean<StandardInfo>> subscriber,
                                     String token, String sdId) {
        HttpResultFunc<AbsListBean<StandardInfo>> resultFunc = new HttpResultFunc<>();
        Observable<AbsListBean<StandardInfo>> observable = baseApi.getApiService()
                .getStandardValueList(token, sdId)
                .map(resultFunc);

        baseApi.toSubscribe(observable, subscriber);
    }


    /**
     * Builds the multipart part map for iamgeUpload: two text/plain parts, token and class (taken
     * from dir), then one part per file. LinkedHashMap keeps that insertion order and is sized for
     * the files plus the two text parts; mapFile must not be null.
     */
    private HashMap<String, RequestBody> getFileMap(String token, String dir, HashMap<String, File> mapFile) {
        HashMap<String, RequestBody> paramMap = new LinkedHashMap<>(mapFile.size() + 2);
        RequestBody body;
        body = RequestBody.create(MediaType.parse("text/plain"), token);
        paramMap.put("token", body);
        body = RequestBody.create(MediaType.parse("text/plain"), dir);
        paramMap.put("class", body);
        for (String key : mapFile.keySet()) {
            // Every file is labelled image/png, whatever its actual type.
            body = RequestBody.create(MediaType.parse("image/png"), mapFile.get(key));
            // The part name carries a closing quote and a filename attribute, so once the name is
            // placed inside quotes the part also has a filename; key logo with file a.png yields
            // logo";filename="a.png.
            paramMap.put(key + "\";filename=\"" + mapFile.get(key).getName(),
                    body);
        }

        return paramMap;
    }
}
