/*
 * Fills a photo grid from a list of path strings, where the entry "add" stands for the add-photo
 * tile. Real paths get a delete badge and a bitmap from ImageLoader, shown at once when returned
 * or later through a callback that finds the image by its tag. Taps on an image go to an optional
 * listener, and the delete badge removes the entry from the list.
 */
package com.obtario.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;

import com.app.utils.ImageLoader;
import com.obtario.seller.R;

public class ItemSelectAdapter extends BaseListAdapter<String> {
    /**
     * Searched by tag when an image loads late, so the bitmap lands on a cell whose tag matches
     * the callback's id.
     */
    private GridView mGridView;

    /**
     * 构造函数
     */
    public ItemSelectAdapter(Activity context, GridView gridView) {
        super(context);
        this.mGridView = gridView;
    }

    @Override
    public View getView(int position, View v, ViewGroup parent) {
        ViewHolder vHolder;
        if (v == null) {
            vHolder = new ViewHolder();
            v = inflater.inflate(R.layout.item_grid_select_photo, null);
            vHolder.ivItemImg = (ImageView) v.findViewById(R.id.ivItemImg);
            vHolder.ivDelete = (ImageView) v.findViewById(R.id.ivDelete);
            v.setTag(vHolder);
        } else {
            vHolder = (ViewHolder) v.getTag();
        }
        final String path = getItem(position);
        // Tagging the image with its path lets the load callback find this view with
        // findViewWithTag; a cell recycled for another path carries the new tag instead.
        vHolder.ivItemImg.setTag(path);
        if (TextUtils.equals(vHolder.ivItemImg.getTag().toString(), "add")) {
            vHolder.ivItemImg.setImageResource(R.mipmap.photo_add_bg);
            vHolder.ivDelete.setVisibility(View.GONE);
        } else {
            vHolder.ivDelete.setVisibility(View.VISIBLE);
            final Bitmap bitmap = ImageLoader.getInstance().loadImage(path, 200, 200, new ImageLoader.OnCallBackListener() {
                @Override
                public void onCallBack(Bitmap bitmap, String id) {
                    ImageView image = (ImageView) mGridView.findViewWithTag(id);
                    if (image != null && bitmap != null)
                        image.setImageBitmap(bitmap);
                }
            });
            // A null return leaves the add placeholder in place until the callback sets the
            // bitmap.
            if (bitmap != null) {
                vHolder.ivItemImg.setImageBitmap(bitmap);
            } else {
                vHolder.ivItemImg.setImageResource(R.mipmap.photo_add_bg);
            }
        }

        vHolder.ivItemImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onMItemClickListener != null) {
                    onMItemClickListener.onItemClick(path, TextUtils.equals(path, "add"), position);
                }
            }
        });
        vHolder.ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removes by the position captured at bind time, then refreshes so every cell
                // rebinds with its shifted position.
                mList.remove(position);
                notifyDataSetChanged();
            }
        });
        return v;
    }

    private static class ViewHolder {
        public ImageView ivItemImg, ivDelete;
    }

    @Override
    public int getCount() {
        if (mList == null) {
            return 0;
        } else {
            // The grid shows at most five cells. With seven paths, getCount returns 5, and the
            // entries at index 5 and 6 are never shown.
            return mList.size() <= 5 ? mList.size() : 5;
        }

    }

    private OnMItemClickListener onMItemClickListener;

    public void setOnMItemClickListener(OnMItemClickListener l) {
        this.onMItemClickListener = l;
    }

    public interface OnMItemClickListener {
        void onItemClick(String path, boolean isAdd, int position);
    }

}
