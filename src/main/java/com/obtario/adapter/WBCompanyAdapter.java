/*
 * Lists waybill companies by name. Tapping a name reports the company and its position to the
 * listener set through setOnMItemClickListener, and does nothing while no listener is set.
 */
package com.obtario.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obtario.entity.WBCompany;
import com.obtario.seller.R;

public class WBCompanyAdapter extends BaseQuickAdapter<WBCompany> {

    public WBCompanyAdapter() {
        super(R.layout.item_waybill_company_list, null);
    }

    @Override
    protected void convert(final BaseViewHolder vHolder, final WBCompany info) {
        vHolder.setText(R.id.txtItemName, info.getCompany_name());
        // vHolder and info are final so that the anonymous listener can capture them.
        vHolder.getView(R.id.txtItemName).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != onMItemClickListener) {
                    // The position is read at click time, so it reflects where the row sits in the
                    // list when it is tapped.
                    onMItemClickListener.onItemClick(info,vHolder.getLayoutPosition());
                }
            }
        });
    }

    public interface OnMItemClickListener {
        void onItemClick(WBCompany info, int position);
    }

    private OnMItemClickListener onMItemClickListener;

    public void setOnMItemClickListener(OnMItemClickListener onMItemClickListener) {
        this.onMItemClickListener = onMItemClickListener;
    }
}
