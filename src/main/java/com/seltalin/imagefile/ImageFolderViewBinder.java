/*
 * Binder for the folder grid: it creates ImageFileItemView items and binds each one to the folder
 * at the same position in page.imagePaths, showing the folder name and how many paths
 * page.imageMap lists for it.
 */
package com.seltalin.imagefile;

import android.graphics.Bitmap;

import java.io.File;
import java.util.ArrayList;

class ImageFolderViewBinder extends ImageLoadingAdapter<ImageFileItemView> {
    final ImageFileListPage page;

    public ImageFolderViewBinder(ImageFileListPage page) {
        this.page = page;
    }

    public ImageFileItemView createView() {
        return new ImageFileItemView(page.getContext());
    }

    public void bindView(ImageItemView item, ImageFileItemView view, String path, int position) {
        String filePath = page.imagePaths.get(position);
        ArrayList<String> children = page.imageMap.get(filePath);
        int count = children.size();
        // Counts above 99 are capped in the label, e.g. 150 shows as 99+ while 42 shows as 42.
        if (count > 99) {
            view.countView.setText("99+");
        } else {
            view.countView.setText(count + "");
        }
        File f = new File(filePath);
        view.titleView.setText(f.getName());
        view.path = path;
        // Sizing comes last, after the count text is set, because setItemWidth measures that text.
        view.setItemWidth(item.imageView.getLayoutParams().width);
    }

    public void onImageLoaded(String fileUrl, Bitmap bitmap, ImageFileItemView imageFileItemView) {

    }
}
