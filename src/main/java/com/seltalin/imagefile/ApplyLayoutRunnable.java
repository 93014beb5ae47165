/*
 * Runnable that gives the list page a folder map and then makes the page's image recycler holder
 * its content view, in that order.
 */
package com.seltalin.imagefile;

import java.util.LinkedHashMap;

class ApplyLayoutRunnable implements Runnable {
    final ImageFileListPage page;
    private final LinkedHashMap folderMap;

    ApplyLayoutRunnable(ImageFileListPage page, LinkedHashMap folderMap) {
        this.page = page;
        this.folderMap = folderMap;
    }

    @Override
    public void run() {
        page.setImageMap(folderMap);
        page.setContentView(page.imageRecyclerHolder);
    }
}
