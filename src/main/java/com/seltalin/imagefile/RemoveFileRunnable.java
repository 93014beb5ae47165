/*
 * Posted by ImageFileViewerPage.onImageRemoved to run reloadAfterRemove on the page's thread,
 * passing the stored path through.
 */
package com.seltalin.imagefile;

class RemoveFileRunnable implements Runnable {
    final ImageFileViewerPage page;
    private final String filePath;

    RemoveFileRunnable(ImageFileViewerPage page, String filePath) {
        this.page = page;
        this.filePath = filePath;
    }

    @Override
    public void run() {
        page.reloadAfterRemove(filePath);
    }
}
