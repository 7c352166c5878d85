/*
 * Binds product list rows whose action buttons depend on the ProductState fixed at construction.
 * convert fills the name, brand, sales, price and stock texts, then flags low stock. It attaches a
 * MOnClickListener to the row and to each action button, carrying the product, an action type and
 * a position. It then hides the action buttons through hideView and shows only those that fit the
 * state. Clicks go to the one OnMItemClickListener set through setOnMItemClickListener, and do
 * nothing until one is set.
 */
package com.obtario.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.app.utils.ArithUtil;
import com.app.utils.GlideUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obtario.constants.TypeState;
import com.obtario.entity.ProductInfo;
import com.obtario.seller.R;

public class ProductsAdapter extends BaseQuickAdapter<ProductInfo> {

    private final Activity mActivity;
    private final TypeState.ProductState pType;

    public ProductsAdapter(Activity activity, TypeState.ProductState pType) {
        super(R.layout.item_product_common_item, null);
        this.pType = pType;
        this.mActivity = activity;
    }

    @Override
    protected void convert(BaseViewHolder vHolder, ProductInfo info) {
        // getBrand_info() must return non-null here or getName throws. An empty brand name leaves
        // the attribute line blank.
        String brandName = info.getBrand_info().getName();
        vHolder.setText(R.id.txtItemName, info.getName())
                .setText(R.id.txtItemAttr, TextUtils.isEmpty(brandName) ? "" : ("品牌：" + brandName))
                .setText(R.id.txtItemCount, "销量：" + info.getStock_sell())
                .setText(R.id.txtItemPrice, "￥" + ArithUtil.getDecimal(info.getPrice()))
                .setText(R.id.txtItemStock, "库存：" + info.getStock_now());
        // The toolbar is made visible on every bind because the Trans case can hide it, and a
        // reused row would otherwise keep that hidden state.
        vHolder.getView(R.id.layToolBar).setVisibility(View.VISIBLE);
        // The low-stock tip shows below 10: a stock of 9 shows it, and a stock of 10 hides it.
        vHolder.getView(R.id.txtItemStockTip).setVisibility(info.getStock_now() < 10 ? View.VISIBLE : View.GONE);

        // The row listener stores getAdapterPosition and the button listeners store
        // getLayoutPosition. Both are taken at bind time, not read again at click.
        vHolder.getView(R.id.rlayItemView).setOnClickListener(
                new MOnClickListener(info, TypeState.ClickProType.Detials,vHolder.getAdapterPosition()));
        vHolder.getView(R.id.rlaySellout).setOnClickListener(
                new MOnClickListener(info, TypeState.ClickProType.SellOut,vHolder.getLayoutPosition()));
        vHolder.getView(R.id.rlaySellIn).setOnClickListener(
                new MOnClickListener(info, TypeState.ClickProType.SellIn,vHolder.getLayoutPosition()));
        vHolder.getView(R.id.rlayCancelCheck).setOnClickListener(
                new MOnClickListener(info, TypeState.ClickProType.Cancel,vHolder.getLayoutPosition()));
        vHolder.getView(R.id.rlayModifyStock).setOnClickListener(
                new MOnClickListener(info, TypeState.ClickProType.Modify,vHolder.getLayoutPosition()));
        vHolder.getView(R.id.rlayRefuse).setOnClickListener(
                new MOnClickListener(info, TypeState.ClickProType.Refused,vHolder.getLayoutPosition()));
        vHolder.getView(R.id.rlayEdit).setOnClickListener(
                new MOnClickListener(info, TypeState.ClickProType.Edit,vHolder.getLayoutPosition()));

        // Hiding the buttons first and then showing only those for the state keeps a reused row
        // from carrying buttons over from its earlier bind.
        hideView(vHolder);
        // pType is fixed for the adapter, so every row takes the same branch. A state not listed
        // here leaves all action buttons hidden.
        switch (pType) {
            case SoldOut:
                vHolder.getView(R.id.rlayModifyStock).setVisibility(View.VISIBLE);
                vHolder.getView(R.id.rlaySellIn).setVisibility(View.VISIBLE);
                break;
            case Sell:
                vHolder.getView(R.id.rlayModifyStock).setVisibility(View.VISIBLE);
                vHolder.getView(R.id.rlaySellout).setVisibility(View.VISIBLE);
                break;
            case Check:
                vHolder.getView(R.id.rlayCancelCheck).setVisibility(View.VISIBLE);
                break;
            case Refuse:
                vHolder.getView(R.id.rlayRefuse).setVisibility(View.VISIBLE);
                break;
            // In Trans, the toolbar and the Cancel button show only when status_id is 0. The
            // status name is shown as a title for every row.
            case Trans:
                vHolder.getView(R.id.layToolBar).setVisibility(info.getStatus_id() == 0 ? View.VISIBLE : View.GONE);
                vHolder.getView(R.id.rlayCancelCheck).setVisibility(info.getStatus_id() == 0 ? View.VISIBLE : View.GONE);
                vHolder.setText(R.id.txtTranTitle, info.getStatus_name());
                vHolder.getView(R.id.txtTranTitle).setVisibility(View.VISIBLE);

                break;
        }
        GlideUtils.load(mActivity, vHolder.getView(R.id.ivItemImg), info.getImage_url());
    }

    private void hideView(BaseViewHolder vHolder) {
        vHolder.getView(R.id.rlayCancelCheck).setVisibility(View.GONE);
        vHolder.getView(R.id.rlaySellout).setVisibility(View.GONE);
        vHolder.getView(R.id.rlaySellIn).setVisibility(View.GONE);
        vHolder.getView(R.id.rlayModifyStock).setVisibility(View.GONE);
        vHolder.getView(R.id.rlayRefuse).setVisibility(View.GONE);
        vHolder.getView(R.id.rlayEdit).setVisibility(View.GONE);
    }

    public void setOnMItemClickListener(OnMItemClickListener onMItemClickListener) {
        this.onMItemClickListener = onMItemClickListener;
    }

    /**
     * One listener is shared by all rows. It stays null until setOnMItemClickListener is called.
     */
    private OnMItemClickListener onMItemClickListener;

    /**
     * Captures the product, the action and the position at bind time, so onClick passes them on
     * exactly as they were when the row was bound.
     */
    private class MOnClickListener implements View.OnClickListener {

        private final ProductInfo _mInfo;
        private final TypeState.ClickProType _clickType;
        private final int _position;

        public MOnClickListener(ProductInfo info, TypeState.ClickProType clickType,int position) {
            this._mInfo = info;
            this._clickType = clickType;
            this._position = position;
        }

        @Override
        public void onClick(View v) {
            if (null != onMItemClickListener) {
                onMItemClickListener.onItemClick(_mInfo, _clickType,_position);
            }
        }
    }

    public interface OnMItemClickListener {
        void onItemClick(ProductInfo productInfo, TypeState.ClickProType typeState, int position);
    }
}
