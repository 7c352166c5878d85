/*
 * Loads a remote image into an ImageView through Glide.
 */
package com.app.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

/**
 * 图片加载
 */
public class GlideUtils {

    /**
     * 地址为空时不加载
     */
    public static void load(Context context, ImageView imageView, String url) {
        // A null or empty url leaves the view showing whatever it showed before.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Glide.with(context).load(url).diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView);
    }
}
