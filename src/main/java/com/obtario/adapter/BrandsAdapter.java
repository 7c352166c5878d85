/*
 * Binds brand rows in a list: each row shows the name, the English-name field and a logo loaded
 * through GlideUtils, plus up to four action buttons. The product state fixed at construction
 * decides which buttons are visible. A tap on any of them goes to the one listener set through
 * setOnMItemClickListener, with the brand, the action type and the row position.
 */
package com.obtario.adapter;

import android.app.Activity;
import android.view.View;

import com.app.utils.GlideUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obtario.constants.TypeState;
import com.obtario.entity.BrandInfo;
import com.obtario.seller.R;

public class BrandsAdapter extends BaseQuickAdapter<BrandInfo> {
	private OnMItemClickListener onMItemClickListener;
	private final Activity mActivity;
	/**
	 * Fixed for the adapter's lifetime, so every row in one list shows the same set of actions.
	 */
	private final  TypeState.ProductState pType;
	public BrandsAdapter(Activity activity, TypeState.ProductState l_pType) {
		super(R.layout.item_brand_common_item, null);
		this.pType = l_pType;
		this.mActivity = activity;
	}

	@Override
	protected void convert(BaseViewHolder vHolder, BrandInfo info) {
		vHolder.setText(R.id.txtItemName, info.getName())
		.setText(R.id.txtItemAttr,info.getName_en());

		// Each button gets its own listener carrying its action type. The position is read at bind
		// time, so it is the layout position when the row was last bound.
		vHolder.getView(R.id.rlayEdit).setOnClickListener(new MOnClickListener(info, TypeState.ClickProType.Edit, vHolder.getLayoutPosition()));
		vHolder.getView(R.id.rlayCancel).setOnClickListener(new MOnClickListener(info, TypeState.ClickProType.Cancel, vHolder.getLayoutPosition()));
		vHolder.getView(R.id.rlayDelete).setOnClickListener(new MOnClickListener(info, TypeState.ClickProType.Delete, vHolder.getLayoutPosition()));
		vHolder.getView(R.id.rlayRefuse).setOnClickListener(new MOnClickListener(info, TypeState.ClickProType.Refused, vHolder.getLayoutPosition()));
		// Rows are recycled, so all four buttons are hidden first; otherwise a button shown for an
		// earlier binding could stay visible. States not named in the switch leave all four
		// hidden.
		hideView(vHolder);
		switch (pType) {
			case UseIn:
				vHolder.getView(R.id.rlayEdit).setVisibility(View.VISIBLE);
				vHolder.getView(R.id.rlayDelete).setVisibility(View.VISIBLE);
				break;
			case Check:
				vHolder.getView(R.id.rlayCancel).setVisibility(View.VISIBLE);
				break;
			case Refuse:
				vHolder.getView(R.id.rlayEdit).setVisibility(View.VISIBLE);
				vHolder.getView(R.id.rlayRefuse).setVisibility(View.VISIBLE);
				break;
		}

		GlideUtils.load(mActivity, vHolder.getView(R.id.ivItemImg), info.getLogo_url());
	}


	private void hideView(BaseViewHolder vHolder){
		vHolder.getView(R.id.rlayEdit).setVisibility(View.GONE);
		vHolder.getView(R.id.rlayCancel).setVisibility(View.GONE);
		vHolder.getView(R.id.rlayDelete).setVisibility(View.GONE);
		vHolder.getView(R.id.rlayRefuse).setVisibility(View.GONE);
	}

	private class MOnClickListener implements View.OnClickListener {
		private final BrandInfo _mInfo;
		private final int _position;
		private final TypeState.ClickProType _clickType;
		public MOnClickListener(BrandInfo info, TypeState.ClickProType clickType, int position) {
			this._mInfo = info;
			this._clickType = clickType;
			this._position = position;
		}
		@Override
		public void onClick(View v) {
			// Taps made before a listener is set are ignored.
			if (onMItemClickListener != null) {
				onMItemClickListener.onItemClick(_mInfo, _clickType, _position);
			}
		}
	}

	public void setOnMItemClickListener(OnMItemClickListener l) {
		this.onMItemClickListener = l;
	}
	public interface OnMItemClickListener {
		void onItemClick(BrandInfo bean, TypeState.ClickProType clickType, int position);
	}
}
