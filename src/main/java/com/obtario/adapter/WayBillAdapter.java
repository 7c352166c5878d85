/*
 * Shows waybill tracking entries. Each row shows the entry's content text and its time string as
 * given, with no formatting and no click handling.
 */
package com.obtario.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obtario.entity.WayBillInfo;
import com.obtario.seller.R;

public class WayBillAdapter extends BaseQuickAdapter<WayBillInfo.DataBean> {

    public WayBillAdapter() {
        super(R.layout.item_waybill_info_list, null);
    }

    @Override
    protected void convert(BaseViewHolder vHolder, WayBillInfo.DataBean dataBean) {
        vHolder.setText(R.id.txtItemName,dataBean.getContent());
        vHolder.setText(R.id.txtItemTime,dataBean.getDatetime());

    }

}
