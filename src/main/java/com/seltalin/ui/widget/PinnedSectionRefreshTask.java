/*
 * Runnable wrapper that calls the list view's pinned-section refresh each time it runs.
 */
package com.seltalin.ui.widget;

class PinnedSectionRefreshTask implements Runnable {

    final PinnedSectionListView listView;

    PinnedSectionRefreshTask(PinnedSectionListView listView) {
        this.listView = listView;
    }

    @Override
    public void run() {
        listView.refreshPinnedSection();
    }
}
