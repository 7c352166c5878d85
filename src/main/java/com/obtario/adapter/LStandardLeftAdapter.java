/*
 * Left-hand list of standard entries with a count on each row. The row last tapped is highlighted
 * as the current one, and counts come from a map of id to count. A tap updates the current row,
 * calls the listener and redraws the list, and getAllSelect sums every stored count.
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

public class LStandardLeftAdapter extends BaseQuickAdapter<StandardInfo> {
    private OnLItemClickListener onMItemClickListener;
    private final Activity mActivity;
    private HashMap<String, Integer> selectMap;
    private StandardInfo selectCache;

    public LStandardLeftAdapter(Activity activity) {
        super(R.layout.item_ls_standard_left, null);
        this.mActivity = activity;
        selectMap = new HashMap<>();
    }

    public void putSelectMap(String id, int count) {
        selectMap.put(id, count);
        notifyDataSetChanged();
    }

    /**
     * Sums the counts in the map: entries {a: 2, b: 3} give 5, and entries still holding 0 add
     * nothing.
     */
    public int getAllSelect() {
        int count = 0;
        for (String key : selectMap.keySet()) {
            count = count + selectMap.get(key);
        }
        return count;
    }

    /**
     * Unlike putSelectMap, this stores the count without notifyDataSetChanged, so rows show it
     * only at the next rebind.
     */
    public void putAll(String key, int num) {
        selectMap.put(key, num);
    }

    @Override
    protected void convert(BaseViewHolder vHolder, final StandardInfo info) {
        vHolder.setText(R.id.txtItemName, info.getName());
        final boolean isSelect = selectCache != null && TextUtils.equals(selectCache.getId(), info.getId());
        vHolder.getView(R.id.itemView).setBackgroundColor(mActivity.getResources().getColor(isSelect ? R.color.pressedColor : R.color.white));
        if (selectMap.containsKey(info.getId())) {
            int num = selectMap.get(info.getId()).intValue();
            // Dropped here so the map keeps no zero counts for rows that have been bound; the row
            // still shows blank.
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
