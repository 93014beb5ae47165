/*
 * Rebinds every item of the folder page's grid by telling its adapter that the whole data set
 * changed.
 */
package com.seltalin.imagefile;

class NotifyImageListRunnable implements Runnable {
    final LockedImageFolderPage page;

    NotifyImageListRunnable(LockedImageFolderPage lockedImageFolderPage) {
        this.page = lockedImageFolderPage;
    }

    @Override
    public void run() {
        page.pageView.getImageRecyclerView().getMyAdapter().notifyDataSetChanged();
    }
}
