/*
 * Updates the folder list page after an image under a folder changes. It looks up the image's
 * parent folder in imageMap. If that folder still lists images, it reloads covers and notifies its
 * row; otherwise it drops the folder from imagePaths and reloads covers with the one-argument
 * updateImages. A page not on top is shown for the update and hidden again 100 ms later.
 */
package com.seltalin.imagefile;

import android.view.View;

import com.seltalin.main.page.PageNavigator;
import com.seltalin.utils.CommonUtils;

import java.io.File;
import java.util.ArrayList;

class UpdateFolderRunnable implements Runnable {

    final ImageFileListPage page;
    private final String path;

    UpdateFolderRunnable(ImageFileListPage page, String path) {
        this.page = page;
        this.path = path;
    }

    @Override
    public void run() {
        File f = new File(path);
        String containerFolderPath = f.getParent();
        ArrayList<String> containerPathList
                = page.imageMap.get(containerFolderPath);

        if (!PageNavigator.getInstance().isTopPage(page)) {
            page.setVisibility(View.VISIBLE);
        }

        if (CommonUtils.isNotEmpty(containerPathList)) {
            page.imageRecyclerHolder.getImageRecyclerView().updateImages(
                    ImageFileManager.getInstance().getFolderCovers(), false);
            // The row position is the folder's index in imagePaths plus 3, e.g. index 0 maps to
            // position 3.
            page.imageRecyclerHolder.getImageRecyclerView().getAdapter().notifyItemChanged(
                    page.imagePaths.indexOf(containerFolderPath) + 3);
        } else {
            // remove this folder
            page.imagePaths.remove(containerFolderPath);
            page.imageRecyclerHolder.getImageRecyclerView()
                    .updateImages(ImageFileManager.getInstance().getFolderCovers());
        }

        if (!PageNavigator.getInstance().isTopPage(page)) {
            page.postDelayed(new HideFolderViewTask(this), 100);
        }
    }
}
