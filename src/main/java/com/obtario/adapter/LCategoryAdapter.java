/*
 * Lists top-level categories, each row holding a grid of its child categories. A tap on any child
 * in any grid is passed up through this adapter's single listener, so callers handle child taps
 * without reaching into the rows.
 */
package com.obtario.adapter;

import android.app.Activity;
import android.widget.GridView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obtario.entity.CategoryInfo;
import com.obtario.seller.R;

public class LCategoryAdapter extends BaseQuickAdapter<CategoryInfo> {
	private OnMItemClickListener onMItemClickListener;
	private final Activity activity;
	public LCategoryAdapter(Activity activity) {
		super(R.layout.item_ls_category, null);
		this.activity = activity;
	}

	@Override
	protected void convert(BaseViewHolder vHolder, CategoryInfo info) {
		vHolder.setText(R.id.txtItemName, info.getName());
		GridView gridView = vHolder.getView(R.id.itemGridView);
		// Each row gets its own child adapter, so every grid shows its own row's children.
		LCategoryItemAdapter adapter = new LCategoryItemAdapter(activity);
		adapter.setList(info.getChild_list());
		adapter.setOnMItemClickListener(new LCategoryItemAdapter.OnMItemClickListener() {
			// Reads onMItemClickListener at tap time, so a listener set after binding still gets
			// the taps.
			@Override
			public void onItemClick(CategoryInfo bean) {
				if (onMItemClickListener != null) {
					onMItemClickListener.onItemClick(bean);
				}
			}
		});
		gridView.setAdapter(adapter);
	}

	public void setOnMItemClickListener(OnMItemClickListener l) {
		this.onMItemClickListener = l;
	}
	public interface OnMItemClickListener {
		void onItemClick(CategoryInfo bean);
	}
}
