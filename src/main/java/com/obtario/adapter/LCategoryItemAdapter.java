/*
 * Grid adapter for one category's children: each cell shows a child's name, and a tap hands that
 * child to an optional listener.
 */
package com.obtario.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obtario.entity.CategoryInfo;
import com.obtario.seller.R;

public class LCategoryItemAdapter extends BaseListAdapter<CategoryInfo>{
	private OnMItemClickListener onMItemClickListener;
	public LCategoryItemAdapter(Activity activity) {
		super(activity);
	}
	@Override
	public View getView(int position, View view, ViewGroup parent) {
		ViewHolder viewHolder;
		if (view == null) {
			// Inflated against the parent without attaching, so the grid's layout params apply.
			// Later calls reuse the view and its holder from the tag.
			view = inflater.inflate(R.layout.item_ls_category_item, parent, false);
			viewHolder = new ViewHolder();
			viewHolder.txtItemName = (TextView)view.findViewById(R.id.txtItemName);
			view.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) view.getTag();
		}
		final CategoryInfo info = getItem(position);
		viewHolder.txtItemName.setText(info.getName());
		// Reassigned on every bind, so a recycled cell reports the child it now shows, not the one
		// it was created for.
		viewHolder.txtItemName.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (onMItemClickListener != null) {
					onMItemClickListener.onItemClick(info);
				}
			}
		});
		return view;
	}
	static class ViewHolder {
		TextView txtItemName;
	}

	public void setOnMItemClickListener(OnMItemClickListener l) {
		this.onMItemClickListener = l;
	}
	public interface OnMItemClickListener {
		void onItemClick(CategoryInfo bean);
	}
}
