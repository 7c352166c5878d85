/*
 * Builds the stock screen for a new product. `launcher` passes the product parameters, image files
 * and two `StandardInfo` maps (`colorAllMap` and `sizeMap`) as serializable extras, and `onCreate`
 * reads them back and builds one `ProductSKUInfo` row for each pair of entries. The user edits
 * rows through `ProModifyAdapter`, or sets every row at once through `ModifyStockDialog`, which
 * calls back into `onInput`. The submit button runs `createParam`, which copies the adapter's
 * edited strings into `skuList`, checks them with `isModify` and sends everything through
 * `ProToolController`. The controller reports back through the `OnProSubListener` callbacks, and
 * on success the activity returns `RESULT_OK` to its caller.
 */
package com.obtario.seller.lies;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.dialog.ModifyStockDialog;
import com.app.view.AutoSwipeRefreshLayout;
import com.obtario.adapter.ProModifyAdapter;
import com.obtario.api.ApiResponse;
import com.obtario.constants.TypeState;
import com.obtario.controller.ProToolController;
import com.obtario.entity.ProductSKUInfo;
import com.obtario.entity.StandardInfo;
import com.obtario.seller.BaseActivity;
import com.obtario.seller.R;
import com.obtario.subscribers.OnProSubListener;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import rx.functions.Action0;
import rx.schedulers.Schedulers;

public class LAddProductActivity extends BaseActivity implements View.OnClickListener,
        ModifyStockDialog.OnContentListener, OnProSubListener<ApiResponse> {

    @BindView(R.id.txtTitle)
    TextView txtTitle;
    @BindView(R.id.txtRight)
    TextView txtRight;
    @BindView(R.id.btnSubmit)
    Button btnSubmit;
    @BindView(R.id.refreshLayout)
    AutoSwipeRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.rlayEmpty)
    RelativeLayout rlayEmpty;

    //上个页面传来的静态参数
    private HashMap<String, String> params;
    //图片列表
    private HashMap<String, File> mapFile;
    /**
     * The entries of `colorAllMap` supply the first standard value of each SKU and the entries of
     * `sizeMap` supply the second, so the size of `skuList` is the product of the two map sizes.
     */
    private HashMap<String, StandardInfo> colorAllMap, sizeMap;
    private ModifyStockDialog mDialog;
    private ProModifyAdapter adapter;
    /**
     * Filled once in `onCreate`; `onInput` walks it by index alongside `adapter.getData()`, so
     * both must hold the same rows in the same order.
     */
    private ArrayList<ProductSKUInfo> skuList;

    private ProToolController<ApiResponse> toolController;

    /**
     * The extra keys used here must match the ones read with `getSerializableExtra` in `onCreate`;
     * `HashMap` is `Serializable`, which is what lets each map travel as one extra.
     */
    public static void launcher(Activity activity, HashMap<String, String> param
            , HashMap<String, File> mapFile, HashMap<String, StandardInfo> colorAllMap,
                                HashMap<String, StandardInfo> sizeMap, int requestCode) {
        Intent intent = new Intent(activity, LAddProductActivity.class);
        intent.putExtra("param", param);
        intent.putExtra("mapFile", mapFile);
        intent.putExtra("colorAllMap", colorAllMap);
        intent.putExtra("sizeMap", sizeMap);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Reached from the back key, from the `ivBack` click and after a successful submit. It relies
     * on `onCreate` having assigned all four maps before it is called.
     */
    @Override
    public void onBackPressed() {
        params.clear();
        mapFile.clear();
        colorAllMap.clear();
        sizeMap.clear();
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_modify_stock);
        ButterKnife.bind(this);
        txtTitle.setText("库存信息");
        txtRight.setText("批量修改");
        txtRight.setVisibility(View.VISIBLE);
        btnSubmit.setText("提交审核");
        // The list is built locally rather than fetched, so pull-to-refresh is turned off.
        refreshLayout.setEnabled(false);

        Intent intent = getIntent();
        params = (HashMap<String, String>) intent.getSerializableExtra("param");
        mapFile = (HashMap<String, File>) intent.getSerializableExtra("mapFile");
        colorAllMap = (HashMap<String, StandardInfo>) intent.getSerializableExtra("colorAllMap");
        sizeMap = (HashMap<String, StandardInfo>) intent.getSerializableExtra("sizeMap");

        // Values entered in the dialog come back through `onInput`.
        mDialog = new ModifyStockDialog(this, R.layout.dialog_modify_stock);
        mDialog.setOnContentListener(this);

        adapter = new ProModifyAdapter(this);
        LinearLayoutManager layManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);

        // Build one SKU for every color/size combination
        Schedulers.immediate().createWorker()
                .schedule(new Action0() {
                    @Override
                    public void call() {
                        // The capacity is the number of combinations: for example, 3 entries
                        // against 4 gives 12 rows, and an empty map gives an empty list. Each id
                        // is the two names joined, so the names "A" and "B" give "AB". That id is
                        // the key the adapter's price and stock maps use. The immediate scheduler
                        // runs this action on the calling thread after the 500 ms delay, so the
                        // rows exist before `toolController` is created below.
                        skuList = new ArrayList<>(colorAllMap.size() * sizeMap.size());
                        for (String ckey : colorAllMap.keySet()) {
                            StandardInfo cInfo = colorAllMap.get(ckey);
                            for (String skey : sizeMap.keySet()) {
                                StandardInfo sInfo = sizeMap.get(skey);
                                ProductSKUInfo info = new ProductSKUInfo();
                                info.setId(cInfo.getName() + sInfo.getName());
                                info.setStandard_value_first_id(cInfo.getId());
                                info.setStandard_value_first_name(cInfo.getName());
                                info.setStandard_value_second_id(sInfo.getId());
                                info.setStandard_value_second_name(sInfo.getName());
                                info.setPrice(0.0);
                                info.setStock_now(0);
                                skuList.add(info);
                            }
                        }
                        adapter.addData(skuList);
                        adapter.notifyDataSetChanged();
                    }
                }, 500, TimeUnit.MILLISECONDS);
        // Uses the progress dialog inherited from `BaseActivity`; results arrive through this
        // activity's `onOpreate` and `onError`.
        toolController = new ProToolController<>(this, mProDialog);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.txtRight:
                mDialog.show();
                break;
            case R.id.btnSubmit:
                createParam();
                break;
            case R.id.ivBack:
                onBackPressed();
                break;
        }
    }

    /**
     * Applies the dialog's values to every row. An empty field keeps each row's current value and
     * writes it back as a string. For example, a price of "12.5" with an empty stock sets every
     * price to 12.5 and leaves each stock as it was.
     */
    @Override
    public void onInput(String price, String stock) {
        HashMap<String, String> priceMap = adapter.getPriceMap();
        HashMap<String, String> stockMap = adapter.getStockMap();
        for (int i = 0; i < skuList.size(); i++) {
            // Both the adapter's row and the matching `skuList` row are set, so the display and
            // the submitted list agree.
            ProductSKUInfo info = adapter.getData().get(i);
            ProductSKUInfo skuInfo = skuList.get(i);
            String itemPrice = price;
            String itemStock = stock;
            try {
                if (TextUtils.isEmpty(itemPrice))
                    itemPrice = info.getPrice() + "";
                info.setPrice(Float.valueOf(itemPrice));
                skuInfo.setPrice(Float.valueOf(itemPrice));
                priceMap.put(info.getId(), itemPrice);
            } catch (Exception ex) {
                // Text that does not parse, such as "abc", lands here: the map entry becomes "0"
                // while the row keeps its previous price.
                priceMap.put(info.getId(), "0");
            }
            try {
                if (TextUtils.isEmpty(itemStock))
                    itemStock = info.getStock_now() + "";
                info.setStock_now(Integer.valueOf(itemStock));
                skuInfo.setStock_now(Integer.valueOf(itemStock));
                stockMap.put(info.getId(), itemStock);
            } catch (Exception ex) {
                stockMap.put(info.getId(), "0");
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Only ids already present in `priceMap` are copied, and the stock is read from `stockMap`
     * under the same id, so the two maps are expected to share keys.
     */
    private void createParam() {
        HashMap<String, String> priceMap = adapter.getPriceMap();
        HashMap<String, String> stockMap = adapter.getStockMap();
        if (priceMap.size() > 0) {
            for (ProductSKUInfo info : skuList) {
                if (priceMap.containsKey(info.getId())) {
                    info.setPrice(Float.valueOf(priceMap.get(info.getId())));
                    info.setStock_now(Integer.valueOf(stockMap.get(info.getId())));
                }
            }
        }
        // Submission goes out only when both the price and the stock checks pass; otherwise
        // `isModify` has already shown a toast.
        if (isModify())
            toolController.addLProductAdd(params, mapFile, skuList);
    }

    /**
     * Price is checked before stock, so the user sees only the first check that fails.
     */
    private boolean isModify() {
        if (!valNum(true))
            showToast("请先编辑价格");
        else if (!valNum(false))
            showToast("请先编辑库存");
        else
            return true;
        return false;
    }

    /**
     * Sums the chosen field over every SKU and passes when the total is positive, so one nonzero
     * row is enough. For example, prices 0, 0 and 5 total 5 and pass, while an empty `skuList`
     * totals 0 and fails.
     */
    private boolean valNum(boolean isPrice) {
        float result = 0;
        for (ProductSKUInfo info : skuList) {
            if (isPrice)
                result += info.getPrice();
            else
                result += info.getStock_now();
        }
        return result > 0;
    }

    // <editor-fold defaultstate="collapsed" desc="ProOpreateSubscriber">
    @Override
    public void onNext(ApiResponse info, boolean isMore) {

    }

    /**
     * On success the result is set before `onBackPressed`, which clears the maps and finishes with
     * `RESULT_OK`; on failure the screen stays open and the message is shown.
     */
    @Override
    public void onOpreate(TypeState.ClickProType info, boolean isSuccess, String msg) {
        if (!isSuccess) {
            showToast(msg);
        } else {
            setResult(RESULT_OK);
            onBackPressed();
        }
    }

    @Override
    public void onError(int code, String msg) {
        showToast(msg);
    }

    /**
     * Returns the token inherited from `BaseActivity` for the controller's requests.
     */
    @Override
    public String getToken() {
        return token;
    }
    // </editor-fold>
}
