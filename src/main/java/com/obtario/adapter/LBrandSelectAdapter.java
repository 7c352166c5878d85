/*
 * Lists brands by name and hands the tapped brand to an optional listener; taps made while no
 * listener is set are ignored.
 */
package com.obtario.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obtario.entity.BrandInfo;
import com.obtario.seller.R;

public class LBrandSelectAdapter extends BaseQuickAdapter<BrandInfo> {
	private OnMItemClickListener onMItemClickListener;
	public LBrandSelectAdapter() {
		super(R.layout.item_ls_brand_select, null);
	}

	@Override
	protected void convert(BaseViewHolder vHolder, final BrandInfo info) {
		vHolder.setText(R.id.txtItemName, info.getName());
		// The listener is set anew on every bind, so a recycled row reports the brand it now
		// shows.
		vHolder.getView(R.id.txtItemName).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (onMItemClickListener != null) {
					onMItemClickListener.onItemClick(info);
				}
			}
		});
	}
	public void setOnMItemClickListener(OnMItemClickListener l) {
		this.onMItemClickListener = l;
	}
	public interface OnMItemClickListener {
		void onItemClick(BrandInfo bean);
	}
}
