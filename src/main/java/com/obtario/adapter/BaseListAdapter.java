package com.obtario.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.ArrayList;

/**
 * Base for ListView and GridView adapters over one list; item views are left to subclasses.
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {
	protected ArrayList<T> mList;
	protected Activity activity;
	protected LayoutInflater inflater;

	public BaseListAdapter(Activity act) {
		this.activity = act;
		inflater = LayoutInflater.from(act);
	}

	/**
	 * Keeps the caller's list as it is: the list is shown, never emptied or copied.
	 */
	public void setList(ArrayList<T> list) {
		mList = list;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the view shows nothing before setList.
		return mList == null ? 0 : mList.size();
	}

	@Override
	public T getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is the position, so it changes whenever items shift.
		return position;
	}
}
