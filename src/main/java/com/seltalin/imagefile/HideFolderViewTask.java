/*
 * Delayed follow-up to UpdateFolderRunnable: hides the folder list page again if it is still not
 * the top page, undoing the VISIBLE set for the update.
 */
package com.seltalin.imagefile;

import android.view.View;

import com.seltalin.main.page.PageNavigator;

class HideFolderViewTask implements Runnable {
    final UpdateFolderRunnable refreshTask;

    HideFolderViewTask(UpdateFolderRunnable refreshTask) {
        this.refreshTask = refreshTask;
    }

    @Override
    public void run() {
        if (!PageNavigator.getInstance().isTopPage(refreshTask.page)) {
            refreshTask.page.setVisibility(View.GONE);
        }
    }
}
