/*
 * Delayed follow-up to RefreshFolderListRunnable: hides the folder list page again if it is still
 * not the top page, undoing the VISIBLE set for the refresh.
 */
package com.seltalin.imagefile;

import android.view.View;

import com.seltalin.main.page.PageNavigator;

class HideViewTask implements Runnable {
    final RefreshFolderListRunnable refreshTask;

    HideViewTask(RefreshFolderListRunnable refreshTask) {
        this.refreshTask = refreshTask;
    }

    @Override
    public void run() {
        if (!PageNavigator.getInstance().isTopPage(refreshTask.page)) {
            refreshTask.page.setVisibility(View.GONE);
        }
    }
}
