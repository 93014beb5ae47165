/*
 * Image loader callback for one ImageItemView: it marks the item loaded when loading completes or
 * fails, and on completion passes the URL and bitmap on to the optional ImageLoadingAdapter. Start
 * and cancel change nothing, so a cancelled load leaves imageLoaded false.
 */
package com.seltalin.imagefile;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class ImageLoadListener implements ImageLoadingListener {
    final ImageItemView item;
    private final ImageLoadingAdapter callback;

    ImageLoadListener(ImageItemView item, ImageLoadingAdapter callback) {
        this.item = item;
        this.callback = callback;
    }

    @Override
    public void onLoadingStarted(String url, View view) {
    }

    @Override
    public void onLoadingFailed(String url, View view, FailReason reason) {
        item.imageLoaded = true;
    }

    @Override
    public void onLoadingComplete(String url, View view, Bitmap bitmap) {
        item.imageLoaded = true;

        // The adapter gets the item's caption view as its child view argument.
        if (callback != null)
            callback.onImageLoaded(url, bitmap, item.caption);
    }

    @Override
    public void onLoadingCancelled(String url, View view) {
    }
}
