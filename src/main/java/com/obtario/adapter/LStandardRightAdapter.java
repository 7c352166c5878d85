/*
 * Shows the second-level options of one first-level spec attribute as named image tiles, and
 * tracks which options are picked under each first-level key. keyMap holds, for each parent id, a
 * map from picked child ids to their infos. selectMap points at the map of the group being shown,
 * chosen by putSelectMap or setKeyMap. Tapping a tile toggles it in selectMap, writes that map
 * back into keyMap (or drops the key when the map empties), reports the new count through the
 * listener and redraws every tile.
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

/**
 * 规格明细
 */
public class LStandardRightAdapter extends BaseQuickAdapter<StandardInfo> {

    private final Activity mActivity;
    //key键为一级属性key，value值为二级属性
    private HashMap<String, HashMap<String,StandardInfo>> keyMap;
    /**
     * Once a group has picks, this is the same map object as that group's value in keyMap, so a
     * change made through one reference is seen through the other. It stays null until
     * putSelectMap finds a key, and while it is null no tile is drawn as picked.
     */
    private HashMap<String,StandardInfo> selectMap;

    public LStandardRightAdapter(Activity activity) {
        super(R.layout.item_ls_standard_right, null);
        mActivity = activity;
        keyMap = new HashMap<>();
    }

    /**
     * Switches selectMap to the stored picks whose key is info's id; when that id has no entry,
     * the earlier selectMap is kept as it is.
     */
    public void putSelectMap(StandardInfo info) {
        if (keyMap.containsKey(info.getId())) {
            selectMap = keyMap.get(info.getId());
        }
    }

    public HashMap<String, HashMap<String, StandardInfo>> getKeyMap() {
        return keyMap;
    }

    /**
     * Takes the caller's map by reference and then selects defSelect's group, so picks show only
     * when defSelect's id is a key of the new map.
     */
    public void setKeyMap(HashMap<String, HashMap<String, StandardInfo>> keyMap ,StandardInfo defSelect) {
        this.keyMap = keyMap;
        putSelectMap(defSelect);
    }

    @Override
    protected void convert(BaseViewHolder vHolder, final StandardInfo info) {
        vHolder.setText(R.id.txtItemName, info.getName());
        // Picked tiles get the filled background and the others get the outline, so the drawables
        // mirror selectMap on every redraw.
        final boolean isShow= selectMap!=null && selectMap.containsKey(info.getId());
        vHolder.getView(R.id.itemView).setBackgroundResource(isShow? R.drawable.rect_oval_gray_fill_line :R.drawable.rect_oval_gray_line);
        vHolder.getView(R.id.itemView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A fresh map, sized to the current list, starts a new group when the parent id
                // has no stored picks yet.
                if (!keyMap.containsKey(info.getParent_id())) {
                    selectMap = new HashMap<>(getData().size());
                }
                //如果选择过则删除，反之则添加
                if (selectMap.containsKey(info.getId()))
                    selectMap.remove(info.getId());
                else
                    selectMap.put(info.getId(), info);
                // Dropping the key when nothing is left keeps keyMap free of empty groups, and the
                // containsKey check above relies on that. Example: one tap adds a child, a second
                // tap on it leaves size 0, and the parent key is removed.
                if (selectMap.size() == 0)
                    keyMap.remove(info.getParent_id());
                else
                    keyMap.put(info.getParent_id(), selectMap);
                if (onMItemClickListener != null)
                    onMItemClickListener.onItemClick(info, selectMap.size());
                // Redraws all tiles, not only the tapped one, so each background matches selectMap
                // again.
                notifyDataSetChanged();
            }
        });
        GlideUtils.load(mActivity, vHolder.getView(R.id.ivItemImg),info.getImage_url());
    }

    /* 定义按钮点击回调接口 */
    public interface OnMItemClickListener {
        void onItemClick(StandardInfo info, int selectCount);
    }

    private OnMItemClickListener onMItemClickListener;


    public void setOnMItemClickListener(OnMItemClickListener l) {
        this.onMItemClickListener = l;
    }

}
