/*
 * Adapts grid caption views for the image loader. createView makes a check-box caption, and
 * bindView fills it for one path and ties its check box to the page's selection. The View-typed
 * overrides cast to ImageFileCheckItemView, so they accept only views made by createView. Loaded
 * bitmaps are handed on but not used.
 */
package com.seltalin.imagefile;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.seltalin.R;
import com.seltalin.utils.FileUtils;

class ImageFileViewBinder extends ImageLoadingAdapter {
    final AbstractImageFilePage page;

    public ImageFileViewBinder(AbstractImageFilePage page) {
        super();
        this.page = page;
    }


    public ImageFileCheckItemView createItemView() {
        return new ImageFileCheckItemView(page,page.getContext());
    }

    public void bindView(ImageItemView itemView, ImageFileCheckItemView view, String imagePath, int position) {
        // An empty or null path hides the caption entirely.
        if (!TextUtils.isEmpty(imagePath)) {

            view.setVisibility(View.VISIBLE);
            view.setCaptionStyle();
            view.path = imagePath;

            ((FrameLayout.LayoutParams) view.getLayoutParams()).gravity = Gravity.BOTTOM;

            int imageSize = itemView.imageView.getLayoutParams().width;

            // The title leaves room for the margin and the check box. For example, a 300 px image
            // with a 16 px margin and a 48 px box gives a 236 px title.
            view.titleView.getLayoutParams().width = imageSize - page.getResources().getDimensionPixelSize(R.dimen.image_file_item_text_x_margin) - page.getResources().getDimensionPixelSize(R.dimen.check_box_min_size);
            view.checkBox.setChecked(page.isSelected(imagePath));

            // A new listener on each bind replaces the one left from a recycled view, so toggles
            // act on this path.
            view.checkBox.setOncheckListener(new ImageFileCheckListener(this,imagePath));

            view.titleView.setText(FileUtils.getDisplayName(imagePath));
        } else {
            view.setVisibility(View.GONE);
        }
    }

    public void onLoadingComplete(String imageUri, Bitmap loadedImage, ImageFileCheckItemView captionView) {

    }

    @Override
    public View createView() {
        return createItemView();
    }

    @Override
    public void bindView(ImageItemView itemView, View captionView, String url, int position) {
        bindView(itemView,(ImageFileCheckItemView)captionView,url,position);
    }

    @Override
    public void onImageLoaded(String imageUri, Bitmap loadedImage, View captionView) {
        onLoadingComplete(imageUri,loadedImage,(ImageFileCheckItemView)captionView);
    }
}
