/*
 * Shows a product's detail images at full screen width. Each image view is sized from the image's
 * reported width and height so the aspect ratio is kept, and the URL is then loaded through
 * GlideUtils.
 */
package com.obtario.adapter;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.widget.LinearLayout;

import com.app.utils.GlideUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obtario.entity.ProductDetial;
import com.obtario.seller.R;

public class ProductsDetialAdapter extends BaseQuickAdapter<ProductDetial.ImageListInfo> {

    private final Activity mActivity;
    private int sWidth;

    public ProductsDetialAdapter(Activity activity) {
        super(R.layout.item_pro_detial_iamge_list, null);
        mActivity = activity;
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        // The screen width is read once, at construction, and used for every row.
        sWidth = metrics.widthPixels;
    }

    @Override
    protected void convert(BaseViewHolder vHolder, ProductDetial.ImageListInfo info) {
        // For a 1080-pixel screen and a 540x800 image, ds is 2 and h is 1600, giving a view of
        // 1080x1600. A width of 0 skips the resize, which avoids dividing by zero, and the view
        // keeps whatever layout params it already had.
        if (info.getWidth() != 0) {
            float ds = sWidth / Float.valueOf(info.getWidth());
            float h = Float.valueOf(info.getHeight()) * ds;
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(sWidth, (int) h);
            vHolder.getView(R.id.ivItemImg).setLayoutParams(lp);
        }
        GlideUtils.load(mActivity, vHolder.getView(R.id.ivItemImg), info.getUrl());
    }
}
