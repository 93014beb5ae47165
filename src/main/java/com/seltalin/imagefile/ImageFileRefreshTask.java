/*
 * Forces a full media-store rescan through ImageFileManager.loadFolders; init runs it on a new
 * thread.
 */
package com.seltalin.imagefile;

class ImageFileRefreshTask implements Runnable {
    final ImageFileManager manager;

    ImageFileRefreshTask(ImageFileManager mgr) {
        this.manager = mgr;
    }

    @Override
    public void run() {
        manager.loadFolders(true);
    }
}
