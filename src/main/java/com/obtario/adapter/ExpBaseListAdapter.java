package com.obtario.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.widget.BaseExpandableListAdapter;

import java.util.ArrayList;

/**
 * Base for expandable lists whose groups come from one list; child count and child views are left
 * to subclasses.
 */
public abstract class ExpBaseListAdapter<T> extends BaseExpandableListAdapter {
	protected ArrayList<T> mList;
	protected Activity activity;
	protected LayoutInflater mInflater;

	public ArrayList<T> getList() {
		return mList;
	}

	public ExpBaseListAdapter(Activity act) {
		this.activity = act;
		mInflater = LayoutInflater.from(act);
	}

	public void clear() {
		if (mList != null) {
			mList.clear();
		}
	}

	@Override
	public int getGroupCount() {
		return mList == null ? 0 : mList.size();
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public T getGroup(int groupPosition) {
		// Returns null on a null or empty list; a position past the end of a non-empty list still
		// throws.
		return mList != null && mList.size() > 0 ? mList.get(groupPosition) : null;
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	/**
	 * Ids are plain positions, which change when the list does, so they are not stable.
	 */
	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	/**
	 * The old list is replaced, not cleared, so a caller still holding it, or passing back the
	 * list it got from getList, keeps its groups.
	 */
	public void setList(ArrayList<T> l_list) {
		this.mList = l_list;
		notifyDataSetChanged();
	}
	/**
	 * When no list is set yet, the passed list itself becomes the backing list and later appends
	 * change the caller's list.
	 */
	public void appendList(ArrayList<T> l_list){
		if(this.mList == null){
			this.mList = l_list;
		}else{
			this.mList.addAll(l_list);
		}
		notifyDataSetChanged();
	}
}
