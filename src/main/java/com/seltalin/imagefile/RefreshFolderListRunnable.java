/*
 * Refreshes the folder list page after a folder's contents change. It rebuilds imagePaths from
 * imageMap's keys, reloads the folder covers, then notifies one folder's row or the whole adapter.
 * A page that is not on top is made visible for the refresh and hidden again 100 ms later.
 */
package com.seltalin.imagefile;

import android.view.View;

import com.seltalin.main.page.PageNavigator;

import java.io.File;
import java.util.ArrayList;

class RefreshFolderListRunnable implements Runnable {

    final ImageFileListPage page;
    private final String path;
    private final boolean notifyAllItems;

    RefreshFolderListRunnable(ImageFileListPage page, String path, boolean notifyAllItems) {
        this.page = page;
        this.path = path;
        this.notifyAllItems = notifyAllItems;
    }

    @Override
    public void run() {
        File f = new File(path);
        String containerFolderPath = f.getParent();
        page.imagePaths = new ArrayList<String>(page.imageMap.keySet());
        if (!PageNavigator.getInstance().isTopPage(page)) {
            page.setVisibility(View.VISIBLE);
        }
        page.imageRecyclerHolder.getImageRecyclerView().updateImages(ImageFileManager.getInstance().getFolderCovers(), false);

        // 只通知当前文件夹更新即可
        if (!notifyAllItems) {
            // The row position is the index in imagePaths of the changed file's parent folder plus
            // 3, e.g. index 2 maps to position 5.
            page.imageRecyclerHolder.getImageRecyclerView().getAdapter().notifyItemChanged(page.imagePaths.indexOf(containerFolderPath) + 3);
        } else {
            page.imageRecyclerHolder.getImageRecyclerView().getAdapter().notifyDataSetChanged();
        }

        if (!PageNavigator.getInstance().isTopPage(page)) {
            page.postDelayed(new HideViewTask(this), 100);
        }
    }
}
