/*
 * Two-level bitmap cache for Volley's ImageLoader: a size-bounded LruCache in front of a
 * BitmapSoftRefCache. Bitmaps the LRU evicts for space move into the soft-reference map. getBitmap
 * checks that second level only on an LRU miss, while putBitmap writes to the LRU alone.
 */
package com.syrotec.mz.image;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;
import android.util.Log;

import com.android.volley.toolbox.ImageLoader;

public class BitmapLruCache extends LruCache<String, Bitmap>
        implements ImageLoader.ImageCache {

    private BitmapSoftRefCache softCache = new BitmapSoftRefCache();

    public BitmapLruCache(int maxSize) {
        super(maxSize);
    }

    /**
     * Size is counted in bytes, so maxSize is a byte budget; for example, a 100x50 ARGB_8888
     * bitmap has 400 row bytes and costs 20,000.
     */
    @Override
    protected int sizeOf(String key, Bitmap bitmap) {
        // Must be fast and cheap
        return bitmap.getRowBytes() * bitmap.getHeight();
    }

    @Override
    protected void entryRemoved(boolean evicted, String key, Bitmap oldValue,
                                Bitmap newValue) {
        // evicted is false for a replacement or an explicit remove, so only space-driven evictions
        // are demoted.
        if (evicted) {
            //移到软引用缓存
            Log.i("BitmapLruCache", "空间已满，缓存图片被挤出:" + key);
            softCache.putBitmap(key, oldValue);
        }
    }

    @Override
    public Bitmap getBitmap(String key) {
        Bitmap bitmap = super.get(key);
        //查找软引用缓存
        if (bitmap == null) {
            bitmap = softCache.getBitmap(key);
        } else {
            Log.i("BitmapLruCache", "LruCache命中：" + key);
        }
        return bitmap;
    }

    @Override
    public void putBitmap(String key, Bitmap value) {
        super.put(key, value);
    }
}
