/*
 * Volley image listener that fills an ImageView, showing a loaded bitmap only while the view's tag
 * still equals the request URL. If the tag has changed since the request, the bitmap is not set
 * and only a log line is written. Failures show the error resource, and empty responses show the
 * placeholder.
 */
package com.syrotec.mz.image;

import android.util.Log;
import android.widget.ImageView;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;

final class TaggedImageListener implements ImageLoader.ImageListener {
    final int errorResId;
    final ImageView imageView;
    final int placeholderResId;

    TaggedImageListener(int errorImageResId, ImageView imageView,
                        int defaultImageResId) {
        this.errorResId = errorImageResId;
        this.imageView = imageView;
        this.placeholderResId = defaultImageResId;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // A resource id of 0 means none, so the view is left unchanged.
        if (errorResId != 0) {
            imageView.setImageResource(errorResId);
        }
    }

    @Override
    public void onResponse(ImageLoader.ImageContainer requestContainer,
                           boolean isImmediate) {
        // Volley's ImageLoader delivers a null bitmap in an immediate response when the image is
        // not cached yet, so the placeholder shows until the real response arrives.
        if (requestContainer.getBitmap() != null) {
            //必须校验Tag值
            Object obj = imageView.getTag();
            if (obj.toString().equals(requestContainer.getRequestUrl())) {
                imageView.setImageBitmap(requestContainer.getBitmap());
            } else {
                Log.i("Tag", "图片错位");
            }
        } else if (placeholderResId != 0) {
            imageView.setImageResource(placeholderResId );
        }
    }
}
