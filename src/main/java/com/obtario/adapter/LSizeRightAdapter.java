/*
 * Right-hand grid of standard entries that can be toggled on and off. keyMap holds, per parent id,
 * the map of that parent's selected children by id, and selectMap is the one in use; putSelectMap
 * and setKeyMap switch or seed it. Each tap toggles the entry, keeps keyMap in step and reports
 * the new selected count to the listener.
 */
package com.obtario.adapter;

import android.app.Activity;
import android.view.View;

import com.app.utils.GlideUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obtario.entity.StandardInfo;
import com.obtario.seller.R;

import java.util.HashMap;

public class LSizeRightAdapter extends BaseQuickAdapter<StandardInfo> {
    private OnMItemClickListener onMItemClickListener;
    private final Activity mActivity;
    private HashMap<String, HashMap<String, StandardInfo>> keyMap;
    private HashMap<String, StandardInfo> selectMap;

    public LSizeRightAdapter(Activity activity) {
        super(R.layout.item_ls_standard_right, null);
        this.mActivity = activity;
        keyMap = new HashMap<>();
    }

    public void putSelectMap(StandardInfo info) {
        if(keyMap.containsKey(info.getId())){
            // Switches the shown selection to the one stored for this parent; with no stored
            // entry, the current selectMap is kept.
            selectMap = keyMap.get(info.getId());
        }
    }

    public HashMap<String, HashMap<String, StandardInfo>> getKeyMap() {
        return keyMap;
    }
    public void setKeyMap(HashMap<String, StandardInfo> selectMap, StandardInfo defSelect) {
        this.selectMap = selectMap;
        // Stores the given map under the default parent's id and makes it current, so rows bound
        // next show its entries.
        keyMap.put(defSelect.getId(), selectMap);
    }
    @Override
    protected void convert(BaseViewHolder vHolder, final StandardInfo info) {
        vHolder.setText(R.id.txtItemName, info.getName());
        final boolean isShow = selectMap != null && selectMap.containsKey(info.getId());
        vHolder.getView(R.id.itemView).setBackgroundResource(isShow? R.drawable.rect_oval_gray_fill_line : R.drawable.rect_oval_gray_line);
        vHolder.getView(R.id.itemView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!keyMap.containsKey(info.getParent_id())){
                    // A parent with no stored selection starts with an empty map sized to the
                    // shown list.
                    selectMap = new HashMap<>(getData().size());
                }
                if (selectMap.containsKey(info.getId())) {
                    selectMap.remove(info.getId());
                } else {
                    selectMap.put(info.getId(), info);
                }
                // An emptied selection is taken out of keyMap, so keyMap holds only parents with
                // at least one child selected.
                if(selectMap.size() == 0){
                    keyMap.remove(info.getParent_id());
                }else{
                    keyMap.put(info.getParent_id(), selectMap);
                }
                if (onMItemClickListener != null) {
                    onMItemClickListener.onItemClick(info, selectMap.size());
                }
                notifyDataSetChanged();
            }
        });
        GlideUtils.load(mActivity, vHolder.getView(R.id.ivItemImg), info.getImage_url());
    }

    public void setOnMItemClickListener(OnMItemClickListener l) {
        this.onMItemClickListener = l;
    }

    public interface OnMItemClickListener {
        void onItemClick(StandardInfo bean, int count);
    }
}
