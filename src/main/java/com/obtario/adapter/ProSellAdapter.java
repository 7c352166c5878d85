/*
 * Lists SKUs read-only, one row each. A row shows the first spec name, then "/" and the second
 * spec name when one exists, then the quantity from getStock_sell.
 */
package com.obtario.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obtario.entity.ProductSKUInfo;
import com.obtario.seller.R;

public class ProSellAdapter extends BaseQuickAdapter<ProductSKUInfo> {

    public ProSellAdapter() {
        super(R.layout.item_pro_sell_stock, null);
    }

    @Override
    protected void convert(BaseViewHolder vHolder, ProductSKUInfo productSKUInfo) {
        String strTemp = productSKUInfo.getStandard_value_second_name();
        if (TextUtils.isEmpty(strTemp)) {
            strTemp = "";
        } else {
            strTemp = "/" + strTemp;
        }
        vHolder.setText(R.id.txtStandard, productSKUInfo.getStandard_value_first_name() + strTemp);
        // Shows the sold quantity, not the current stock that ProModifyAdapter lets the user edit.
        vHolder.setText(R.id.txtStock, "" + productSKUInfo.getStock_sell());
    }
}
