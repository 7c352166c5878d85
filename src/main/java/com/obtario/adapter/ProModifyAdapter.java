/*
 * Binds SKU rows with an editable price and stock field, and records each edit in two maps keyed
 * by SKU id that callers read through getPriceMap and getStockMap. convert shows the spec name and
 * the current values, then attaches one SkuTextWatcher to each field. On every change the watcher
 * writes both the edited value and the other value for that SKU, so both maps get an entry for the
 * same id, and it updates the SKU object when the text parses. A SKU appears in the maps only
 * after one of its fields has changed.
 */
package com.obtario.adapter;

import android.app.Activity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

import com.app.utils.ArithUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obtario.entity.ProductSKUInfo;
import com.obtario.seller.R;

import java.util.HashMap;

public class ProModifyAdapter extends BaseQuickAdapter<ProductSKUInfo> {

    /**
     * Price text per SKU id: the typed text, or the SKU's current price when the text does not
     * parse. Only SkuTextWatcher writes it.
     */
    private HashMap<String, String> priceMap = new HashMap<>();
    /**
     * Stock text per SKU id, filled in the same way as priceMap.
     */
    private HashMap<String, String> stockMap = new HashMap<>();

    public ProModifyAdapter(Activity activity) {
        super(R.layout.item_pro_modify_stock, null);

    }

    /**
     * Returns the live map rather than a copy, so edits made after the call still show up in it.
     */
    public HashMap<String, String> getPriceMap() {
        return priceMap;
    }

    public HashMap<String, String> getStockMap() {
        return stockMap;
    }

    @Override
    protected void convert(BaseViewHolder vHolder, ProductSKUInfo productSKUInfo) {
        // The second spec name gets a "/" prefix only when it is present: "Red" and "XL" show
        // "Red/XL", while "Red" with an empty second name shows "Red".
        String strTemp = productSKUInfo.getStandard_value_second_name();
        if (TextUtils.isEmpty(strTemp)) {
            strTemp = "";
        } else {
            strTemp = "/" + strTemp;
        }
        vHolder.setText(R.id.txtStandard, productSKUInfo.getStandard_value_first_name() + strTemp);
        EditText txtPrice = vHolder.getView(R.id.txtPrice);
        EditText txtStock = vHolder.getView(R.id.txtStock);
        // A reused row's watchers (kept in the field's tag) belong to the SKU bound before: they
        // are removed before the texts are set, and this SKU's watchers are added after.
        txtPrice.removeTextChangedListener((TextWatcher) txtPrice.getTag());
        txtStock.removeTextChangedListener((TextWatcher) txtStock.getTag());
        vHolder.setText(R.id.txtPrice, "" + ArithUtil.getDecimal(productSKUInfo.getPrice()));
        vHolder.setText(R.id.txtStock, "" + productSKUInfo.getStock_now());
        txtPrice.setTag(new SkuTextWatcher(productSKUInfo, txtPrice));
        txtPrice.addTextChangedListener((TextWatcher) txtPrice.getTag());
        txtStock.setTag(new SkuTextWatcher(productSKUInfo, txtStock));
        txtStock.addTextChangedListener((TextWatcher) txtStock.getTag());
    }

    /**
     * One watcher is made per field on each bind. It holds the SKU it was made for and uses the
     * field's view id to tell price from stock.
     */
    private class SkuTextWatcher implements TextWatcher {
        private final EditText _textView;
        private final ProductSKUInfo _mInfo;

        public SkuTextWatcher(ProductSKUInfo skuInfo, EditText editText) {
            this._textView = editText;
            this._mInfo = skuInfo;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            String strInput = s.toString();
            // An emptied field counts as "0", so clearing the price records "0" and sets the SKU
            // price to 0.
            if (TextUtils.isEmpty(strInput)) {
                strInput = "0";
            }
            switch (_textView.getId()) {
                case R.id.txtPrice:
                    try {
                        // The raw text is stored before parsing. If parsing throws, the catch
                        // overwrites that entry with the SKU's last good price.
                        priceMap.put(_mInfo.getId(), strInput);
                        stockMap.put(_mInfo.getId(), _mInfo.getStock_now() + "");
                        // "12.5" sets the price to 12.5f. "abc" throws, so the SKU keeps its old
                        // price.
                        _mInfo.setPrice(Float.valueOf(strInput));
                    } catch (Exception e) {
                        // After a failed parse the map holds the SKU's current values, not the
                        // unparsable text.
                        priceMap.put(_mInfo.getId(), _mInfo.getPrice() + "");
                        stockMap.put(_mInfo.getId(), _mInfo.getStock_now() + "");
                    }
                    break;
                case R.id.txtStock:
                    try {
                        priceMap.put(_mInfo.getId(), _mInfo.getPrice() + "");
                        stockMap.put(_mInfo.getId(), strInput);
                        // Integer.valueOf rejects decimals. So "3.5" goes to the catch, and the
                        // map falls back to the SKU's current stock count.
                        _mInfo.setStock_now(Integer.valueOf(strInput));

                    } catch (Exception e) {
                        priceMap.put(_mInfo.getId(), _mInfo.getPrice() + "");
                        stockMap.put(_mInfo.getId(), _mInfo.getStock_now() + "");
                    }
                    break;
            }

        }

    }
}
