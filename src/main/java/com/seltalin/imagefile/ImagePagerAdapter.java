/*
 * Pager adapter that builds one zoomable view for each path in the page's imagePaths list, sizing
 * it from the image's decoded bounds and the screen height minus the status bar. Created views are
 * added to the pager container, and both plain clicks and image taps toggle the page toolbar. A
 * destroyed view drops its cached bitmap before removal. The item the pager reports as primary is
 * kept in currentView, where the page-change listener reads it.
 */
package com.seltalin.imagefile;

import android.graphics.BitmapFactory;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.seltalin.utils.DisplayUtils;
import com.seltalin.utils.FileUtils;

class ImagePagerAdapter extends PagerAdapter {
    final ImageViewerPage page;
    public ZoomableImageView currentView = null;
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return createItemView(container, position);
    }

    public View createItemView(ViewGroup viewGroup, int position) {
        String path = page.imagePaths.get(position).replace("file:///", "");
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Only the bounds are read, so no bitmap is allocated; outWidth and outHeight are -1 if
        // decoding fails.
        options.inJustDecodeBounds = true;
        if(FileUtils.isLockFile(path)) {
            BitmapFactory.decodeFile(FileUtils.getUnlockPath(path), options);
        } else {
            BitmapFactory.decodeFile(path, options);
        }
        // The constructor takes the image height before its width, in the reverse of the usual
        // order.
        ZoomableImageView imageView = new ZoomableImageView(page.getContext(), options.outHeight, options.outWidth, DisplayUtils.getScreenWidth(), DisplayUtils.getScreenHeight() - DisplayUtils.getStatusBarHeight());
        page.loadImage(imageView, position, true, null);
        viewGroup.addView(imageView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        imageView.setClickable(true);
        imageView.setOnClickListener(new ToggleChromeClickListener(this));
        imageView.setOnImageClickListener(new ImageTapListener(this));
        return imageView;
    }

    ImagePagerAdapter(ImageViewerPage page) {
        this.page = page;
    }

    @Override
    public int getCount() {
        return page.imagePaths.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ZoomableImageView imageView = (ZoomableImageView) object;
        imageView.removeFromMemoryCache();
        container.removeView(imageView);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object view) {
        currentView = (ZoomableImageView) view;
    }
}
