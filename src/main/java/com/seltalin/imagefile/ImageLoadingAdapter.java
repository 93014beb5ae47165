/*
 * Item hooks for image grids: create a child view, bind it for each position, and optionally react
 * to a loaded image (default does nothing).
 */
package com.seltalin.imagefile;

import android.graphics.Bitmap;
import android.view.View;

public abstract class ImageLoadingAdapter<T extends View> {

    public abstract T createView();

    /**
     * 自定义Item的绑定过程
     */
    public abstract void bindView(ImageItemView view, T item, String path, int position);

    public void onImageLoaded(String fileUrl, Bitmap bitmap, T childView) {

    }
}
