/*
 * Posted after removals: updates the folder page's title bar first, then has the grid's adapter
 * rebind every item.
 */
package com.seltalin.imagefile;

class RefreshImageListRunnable implements Runnable {
    final LockedImageFolderPage page;

    RefreshImageListRunnable(LockedImageFolderPage lockedImageFolderPage) {
        this.page = lockedImageFolderPage;
    }

    @Override
    public void run() {
        page.updateTitleBar();
        page.pageView.getImageRecyclerView().getMyAdapter().notifyDataSetChanged();
    }
}
