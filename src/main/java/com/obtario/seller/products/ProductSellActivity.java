/*
 * Shows the sales of each SKU of one product. onCreate requests the product's SKU list through
 * CommListController with this activity as the listener, and the list onNext replaces the
 * ProSellAdapter's rows with the reply. The product id comes from the intent.
 */
package com.obtario.seller.products;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.obtario.adapter.ProSellAdapter;
import com.obtario.controller.CommListController;
import com.obtario.entity.ProductSKUInfo;
import com.obtario.seller.BaseActivity;
import com.obtario.seller.R;
import com.obtario.subscribers.OnSubCommListListener;

import java.util.ArrayList;

/**
 * 销售情况: the sold count of each specification of a product.
 */
public class ProductSellActivity extends BaseActivity implements View.OnClickListener,
        OnSubCommListListener<ProductSKUInfo> {

    private ProSellAdapter adapter;

    public static void launcher(Activity activity, String productId) {
        Intent intent = new Intent(activity, ProductSellActivity.class);
        intent.putExtra("productId", productId);
        activity.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_sell);
        ((TextView) findViewById(R.id.txtTitle)).setText("销售情况");
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ProSellAdapter();
        recyclerView.setAdapter(adapter);
        // false goes where ProductModifyActivity passes its isLieshang flag, so this screen always
        // requests with that flag off.
        new CommListController<>(this, mProDialog).getProductSKUList(false, getIntent().getStringExtra("productId"));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                onBackPressed();
                break;
        }
    }

    @Override
    public void onNext(ArrayList<ProductSKUInfo> list, boolean isMore) {
        // Clearing first makes a second delivery replace the rows rather than duplicate them;
        // unlike the modify screen, there is no empty view.
        adapter.getData().clear();
        adapter.addData(list);
        adapter.notifyDataSetChanged();
    }

    /**
     * Paged and single-item replies are not used here.
     */
    @Override
    public void appendNext(ArrayList<ProductSKUInfo> list, boolean isMore) {
    }

    @Override
    public void onNext(ProductSKUInfo info, boolean isMore) {
    }

    /**
     * An error only shows a toast, and the list stays as it was.
     */
    @Override
    public void onError(int code, String msg) {
        showToast(msg);
    }

    @Override
    public String getToken() {
        return token;
    }
}
