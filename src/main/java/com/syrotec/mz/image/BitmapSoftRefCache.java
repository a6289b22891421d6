/*
 * Second-level bitmap cache that holds values through SoftReference, so the garbage collector may
 * reclaim them under memory pressure. getBitmap returns null both for an unknown key and for a
 * reclaimed value, and in the second case it also drops the stale map entry.
 */
package com.syrotec.mz.image;

import android.graphics.Bitmap;
import android.util.Log;

import com.android.volley.toolbox.ImageLoader;

import java.lang.ref.SoftReference;
import java.util.LinkedHashMap;

public class BitmapSoftRefCache implements ImageLoader.ImageCache {
    private LinkedHashMap<String, SoftReference<Bitmap>> refMap =
            new LinkedHashMap<String, SoftReference<Bitmap>>();

    @Override
    public Bitmap getBitmap(String key) {
        SoftReference<Bitmap> ref = refMap.get(key);
        Bitmap bitmap = null;
        if (ref != null) {
            bitmap = ref.get();
            if (bitmap == null) {
                refMap.remove(key);
                Log.w("BitmapSoftRefCache", key + "对象已经被GC回收");
            } else {
                Log.i("BitmapSoftRefCache", "命中" + key);
            }
        }
        return bitmap;
    }

    @Override
    public void putBitmap(String key, Bitmap value) {
        SoftReference<Bitmap> ref = new SoftReference<Bitmap>(value);
        // A repeated key replaces its reference, and the map has no size bound.
        refMap.put(key, ref);
    }
}
