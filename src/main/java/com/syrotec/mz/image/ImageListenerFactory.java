package com.syrotec.mz.image;

import android.widget.ImageView;

import com.android.volley.toolbox.ImageLoader;

public class ImageListenerFactory {
    // Shows the loaded bitmap, or the given fallback images when loading fails or yields nothing
    public static ImageLoader.ImageListener create(
            ImageView imageView,
            int defaultImage,
            int errorImage) {
        // The constructor takes the error image first, then the view, then the default image.
        return new TaggedImageListener(errorImage, imageView, defaultImage);
    }
}
