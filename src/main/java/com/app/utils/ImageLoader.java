/*
 * Loads down-sampled bitmaps of local image files through one process-wide instance. A hit in the
 * memory cache is returned at once. A miss is decoded on a two-thread pool, cached, and reported
 * back on the main thread through the listener. The cache is keyed by path alone, so asking for
 * the same path at another size returns whichever bitmap was cached first.
 */
package com.app.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 本地图片缩略图加载
 */
public class ImageLoader {

    private static ImageLoader instance;

    private final LruCache<String, Bitmap> cache;
    private final ExecutorService executor = Executors.newFixedThreadPool(2);
    private final Handler handler = new Handler(Looper.getMainLooper());

    private ImageLoader() {
        // The limit is an eighth of the heap in bytes, matching sizeOf; for example, a 256 MB heap
        // allows 32 MB of bitmaps.
        int maxSize = (int) (Runtime.getRuntime().maxMemory() / 8);
        cache = new LruCache<String, Bitmap>(maxSize) {
            @Override
            protected int sizeOf(String key, Bitmap value) {
                return value.getRowBytes() * value.getHeight();
            }
        };
    }

    public static synchronized ImageLoader getInstance() {
        if (instance == null) {
            instance = new ImageLoader();
        }
        return instance;
    }

    /**
     * 有缓存时直接返回，否则返回 null 并在主线程回调
     *
     * @param path 本地图片路径，回调时作为 id
     */
    public Bitmap loadImage(final String path, final int width, final int height, final OnCallBackListener listener) {
        Bitmap bitmap = cache.get(path);
        if (bitmap != null) {
            return bitmap;
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                final Bitmap result = decode(path, width, height);
                // A failed decode is not cached, yet the listener still runs, with null.
                if (result != null) {
                    cache.put(path, result);
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            // The path comes back as id, which lets the caller match the bitmap
                            // against the view it was requested for.
                            listener.onCallBack(result, path);
                        }
                    }
                });
            }
        });
        return null;
    }

    private Bitmap decode(String path, int width, int height) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the image's dimensions, without allocating pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        // Doubles the sample while both halved sides stay at least the requested size: 4000x3000
        // asked for at 500x500 stops at 4, giving 1000x750.
        while (options.outWidth / (sample * 2) >= width && options.outHeight / (sample * 2) >= height) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }

    public interface OnCallBackListener {
        void onCallBack(Bitmap bitmap, String id);
    }
}
