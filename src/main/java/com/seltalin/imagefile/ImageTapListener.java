/*
 * Image tap callback that toggles the viewer page's toolbar through the adapter's page reference.
 */
package com.seltalin.imagefile;

class ImageTapListener implements ImageClickListener {
    final ImagePagerAdapter adapter;
    ImageTapListener(ImagePagerAdapter adapter) {
        this.adapter = adapter;
    }
    @Override
    public void onImageClick(ZoomableImageView view) {
        adapter.page.toggleToolbar(false);
    }
}
