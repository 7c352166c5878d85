/*
 * Lets a seller change the price and stock of a product's SKUs and submit them in one operation.
 * onCreate requests the SKU list through CommListController into skuListener, which fills the
 * ProModifyAdapter, whose price and stock maps hold values keyed by SKU id. The batch dialog's
 * onInput writes one price and/or stock into every SKU and both maps. btnSubmit runs createParam,
 * which copies the map values into the SKUs and sends the list through ProToolController;
 * onOpreate then either shows the message or closes with RESULT_OK.
 */
package com.obtario.seller.products;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.app.dialog.ModifyStockDialog;
import com.app.view.AutoSwipeRefreshLayout;
import com.obtario.adapter.ProModifyAdapter;
import com.obtario.api.ApiResponse;
import com.obtario.constants.TypeState;
import com.obtario.controller.CommListController;
import com.obtario.controller.ProToolController;
import com.obtario.entity.ProductSKUInfo;
import com.obtario.seller.BaseActivity;
import com.obtario.seller.R;
import com.obtario.subscribers.OnProSubListener;
import com.obtario.subscribers.OnSubCommListListener;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 修改库存: loads a product's SKUs, lets the seller change each one's price and stock (or all at
 * once through the dialog) and sends them back; RESULT_OK tells the caller to reload.
 */
public class ProductModifyActivity extends BaseActivity implements View.OnClickListener,
        ModifyStockDialog.OnContentListener, OnProSubListener<ApiResponse> {

    private View rlayEmpty;
    /**
     * Read from the intent (false when absent) and passed unchanged to both the SKU-list request
     * and the Modify operation.
     */
    private boolean isLieshang;
    private ModifyStockDialog mDialog;
    private ProModifyAdapter adapter;
    private ProToolController<ApiResponse> toolController;

    /**
     * This overload starts the activity from the fragment, so the result returns to that
     * fragment's onActivityResult with requestCode.
     */
    public static void launcher(Fragment fragment, boolean isLieshang, String productId, int requestCode) {
        Intent intent = new Intent(fragment.getActivity(), ProductModifyActivity.class);
        intent.putExtra("isLieshang", isLieshang);
        intent.putExtra("productId", productId);
        fragment.startActivityForResult(intent, requestCode);
    }

    public static void launcher(Activity activity, boolean isLieshang, String productId, int requestCode) {
        Intent intent = new Intent(activity, ProductModifyActivity.class);
        intent.putExtra("isLieshang", isLieshang);
        intent.putExtra("productId", productId);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_modify_stock);
        ((TextView) findViewById(R.id.txtTitle)).setText("修改库存");
        TextView txtRight = (TextView) findViewById(R.id.txtRight);
        txtRight.setText("批量修改");
        txtRight.setVisibility(View.VISIBLE);
        ((Button) findViewById(R.id.btnSubmit)).setText("确定修改");
        ((AutoSwipeRefreshLayout) findViewById(R.id.refreshLayout)).setEnabled(false);
        rlayEmpty = findViewById(R.id.rlayEmpty);
        isLieshang = getIntent().getBooleanExtra("isLieshang", false);

        // The dialog hands its inputs back through onInput.
        mDialog = new ModifyStockDialog(this, R.layout.dialog_modify_stock);
        mDialog.setOnContentListener(this);

        adapter = new ProModifyAdapter(this);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);

        // Takes this activity as its listener, plus the progress dialog it shares with the list
        // request.
        toolController = new ProToolController<>(this, mProDialog);
        // The SKU list goes to the separate skuListener, with the product id from the intent.
        new CommListController<>(skuListener, mProDialog).getProductSKUList(isLieshang,
                getIntent().getStringExtra("productId"));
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
     * Applies the batch values to every SKU, and an empty field keeps each row's own value. Each
     * value is parsed first; only if that works is it set on the SKU and put in its map, otherwise
     * the map gets the SKU's current value. Example: price "12.5" with an empty stock, on a row
     * with stock 8, sets the price to 12.5 and stores "12.5" and "8". Price "abc" keeps the old
     * price and stores it as a string such as "10.0".
     */
    @Override
    public void onInput(String price, String stock) {
        HashMap<String, String> priceMap = adapter.getPriceMap();
        HashMap<String, String> stockMap = adapter.getStockMap();
        for (ProductSKUInfo info : adapter.getData()) {
            String itemPrice = TextUtils.isEmpty(price) ? info.getPrice() + "" : price;
            String itemStock = TextUtils.isEmpty(stock) ? info.getStock_now() + "" : stock;
            try {
                info.setPrice(Float.valueOf(itemPrice));
                priceMap.put(info.getId(), itemPrice);
            } catch (Exception ex) {
                priceMap.put(info.getId(), info.getPrice() + "");
            }
            try {
                // Stock must be a whole number: "3.5" fails Integer.valueOf, and the row keeps its
                // stock.
                info.setStock_now(Integer.valueOf(itemStock));
                stockMap.put(info.getId(), itemStock);
            } catch (Exception ex) {
                stockMap.put(info.getId(), info.getStock_now() + "");
            }
        }
        // One full refresh shows the new values in every row.
        adapter.notifyDataSetChanged();
    }

    /**
     * Copies the adapter's per-row edits into the SKUs and sends them all.
     */
    private void createParam() {
        HashMap<String, String> priceMap = adapter.getPriceMap();
        HashMap<String, String> stockMap = adapter.getStockMap();
        for (ProductSKUInfo info : adapter.getData()) {
            // Rows with no price entry are sent with the values they already hold. A row with a
            // price entry also needs a stock entry, which onInput always writes together with it.
            if (priceMap.containsKey(info.getId())) {
                info.setPrice(Float.valueOf(priceMap.get(info.getId())));
                info.setStock_now(Integer.valueOf(stockMap.get(info.getId())));
            }
        }
        // The whole list is sent, changed or not, with the same isLieshang flag used to load it.
        toolController.opreateByType(TypeState.ClickProType.Modify, isLieshang, null, adapter.getData());
    }

    // The SKU list of the product.
    private OnSubCommListListener<ProductSKUInfo> skuListener = new OnSubCommListListener<ProductSKUInfo>() {
        // Clearing before adding makes a repeated load replace the rows rather than duplicate
        // them.
        @Override
        public void onNext(ArrayList<ProductSKUInfo> list, boolean isMore) {
            adapter.getData().clear();
            adapter.addData(list);
            adapter.notifyDataSetChanged();
            // The empty view shows when the server returns no SKUs and is hidden otherwise.
            rlayEmpty.setVisibility(adapter.getData().isEmpty() ? View.VISIBLE : View.GONE);
        }

        // Paged and single-item replies are not used for this list.
        @Override
        public void appendNext(ArrayList<ProductSKUInfo> list, boolean isMore) {
        }

        @Override
        public void onNext(ProductSKUInfo info, boolean isMore) {
        }

        @Override
        public void onError(int code, String msg) {
            showToast(msg);
        }

        // token comes from BaseActivity, so both listeners send the same one.
        @Override
        public String getToken() {
            return token;
        }
    };

    /**
     * The ApiResponse body is not used; the result of the Modify call is handled in onOpreate.
     */
    @Override
    public void onNext(ApiResponse info, boolean isMore) {
    }

    @Override
    public void onOpreate(TypeState.ClickProType info, boolean isSuccess, String msg) {
        // A failure keeps the screen open with the server's message, so the seller can submit
        // again.
        if (!isSuccess) {
            showToast(msg);
        } else {
            // The result is set before onBackPressed so it is in place when the activity finishes;
            // RESULT_OK tells the caller to reload.
            setResult(RESULT_OK);
            onBackPressed();
        }
    }

    @Override
    public void onError(int code, String msg) {
        showToast(msg);
    }

    @Override
    public String getToken() {
        return token;
    }
}
