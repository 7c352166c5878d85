/*
 * Shows business-scope items as tags. When the adapter is selectable, a tap moves a tag in or out
 * of a selection map keyed by item id. An optional cache map of ids, set from outside, seeds the
 * selection and is kept in step with each tap, so both maps agree after a rebind.
 */
package com.obtario.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obtario.entity.ApplyBussinesScope;
import com.obtario.seller.R;

import java.util.HashMap;

public class BusinessScopeAdapter extends BaseQuickAdapter<ApplyBussinesScope> {
    private HashMap<String, String> cacheMap;
    /**
     * Maps the id of every selected entry to its item; getSelectMap returns this same map, not a
     * copy.
     */
    private HashMap<String, ApplyBussinesScope> selectMap;
    /**
     * Items whose ids are in the new cache join the selection at once, bound or not; the rebind
     * then shows them.
     */
    public void setCacheMap(HashMap<String, String> cacheMap) {
        this.cacheMap = cacheMap;
        for (ApplyBussinesScope item : getData()) {
            if (cacheMap.containsKey(item.getId()))
                selectMap.put(item.getId(), item);
        }
        notifyDataSetChanged();
    }
    private final boolean canSelect;
    public BusinessScopeAdapter(boolean isCanSelect) {
        super(R.layout.item_step1_business_scope, null);
        this.canSelect = isCanSelect;
        selectMap = new HashMap<>();
    }

    public HashMap<String, ApplyBussinesScope> getSelectMap() {
        return selectMap;
    }

    @Override
    protected void convert(BaseViewHolder vHolder, ApplyBussinesScope info) {
        vHolder.setText(R.id.txtItemName, info.getTitle());
        final TextView txtView = vHolder.getView(R.id.txtItemName);
        // When not selectable, rows only show their title: colours stay as laid out and taps do
        // nothing here.
        if(canSelect){
            if(cacheMap != null && cacheMap.containsKey(info.getId())){
                selectMap.put(info.getId(), info);
            }
            // Captured per bind. The tap toggles against this value, and notifyDataSetChanged then
            // rebinds every row, so it does not stay stale after a tap.
            final boolean isSelect = selectMap.containsKey(info.getId());
            txtView.setTextColor(txtView.getResources().getColor(isSelect ? R.color.colorAccent : R.color.blackGray));
            txtView.setBackgroundResource(isSelect ?  R.drawable.rect_oval_orange_line : R.drawable.rect_oval_gray_line);
            vHolder.getView(R.id.txtItemName).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(isSelect){
                        selectMap.remove(info.getId());
                        // The id must also leave the cache. convert re-adds any cached id to the
                        // selection, so without this a deselected item would be selected again on
                        // the rebind.
                        if(cacheMap != null){
                            cacheMap.remove(info.getId());
                        }
                    }else{
                        selectMap.put(info.getId(), info);
                        if(cacheMap != null){
                            // Only the cache's keys are read, so the stored value is just an empty
                            // string.
                            cacheMap.put(info.getId(), "");
                        }
                    }
                    notifyDataSetChanged();
                }
            });
        }
    }
}
