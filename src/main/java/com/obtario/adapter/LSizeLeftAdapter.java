/*
 * Left-hand list of standard entries. One entry at a time is the current one and shows a pressed
 * background, and each row may show a count from a map of id to count that callers fill through
 * putSelectMap. A tap makes the row current, tells the listener and rebinds the list.
 */
package com.obtario.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.app.utils.GlideUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obtario.entity.StandardInfo;
import com.obtario.seller.R;

import java.util.HashMap;

public class LSizeLeftAdapter extends BaseQuickAdapter<StandardInfo> {
    private OnLItemClickListener onMItemClickListener;
    private final Activity mActivity;
    /**
     * Maps an id to the count shown on that row. A count of 0 shows blank, and its entry is
     * dropped when that row is next bound.
     */
    private HashMap<String, Integer> selectMap;
    private StandardInfo selectCache;

    public LSizeLeftAdapter(Activity activity) {
        super(R.layout.item_ls_standard_left, null);
        this.mActivity = activity;
        selectMap = new HashMap<>();
    }

    public void putSelectMap(String id, int count) {
        selectMap.put(id, count);
        notifyDataSetChanged();
    }

    public int getSelectCount() {
        // Returns the count of the current entry, or 0 when it has no entry. selectCache must
        // already be set, by setSelectCache or a tap, before this is called.
        return selectMap.get(selectCache.getId()) == null ? 0 : selectMap.get(selectCache.getId()).intValue();
    }

    public StandardInfo getSelectCache() {
        return selectCache;
    }

    public void setSelectCache(StandardInfo selectCache) {
        // Does not refresh the list, so the highlight moves only on the next rebind.
        this.selectCache = selectCache;
    }

    @Override
    protected void convert(BaseViewHolder vHolder, final StandardInfo info) {
        vHolder.setText(R.id.txtItemName, info.getName());
        final boolean isSelect = selectCache != null && TextUtils.equals(selectCache.getId(), info.getId());
        vHolder.getView(R.id.itemView).setBackgroundColor(mActivity.getResources().getColor(isSelect ? R.color.pressedColor : R.color.white));
        if (selectMap.containsKey(info.getId())) {
            int num = selectMap.get(info.getId()).intValue();
            if (num == 0) {
                selectMap.remove(info.getId());
            }
            vHolder.setText(R.id.txtItemNum, num == 0 ? "" : String.valueOf(num));
        } else {
            vHolder.setText(R.id.txtItemNum, "");
        }
        GlideUtils.load(mActivity, vHolder.getView(R.id.ivItemImg), info.getImage_url());
        vHolder.getView(R.id.itemView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectCache = info;
                if (onMItemClickListener != null) {
                    onMItemClickListener.onItemLClick(info);
                }
                notifyDataSetChanged();
            }
        });
    }

    public void setOnMItemClickListener(OnLItemClickListener l) {
        this.onMItemClickListener = l;
    }

    public interface OnLItemClickListener {
        void onItemLClick(StandardInfo bean);
    }
}
