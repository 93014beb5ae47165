/*
 * Scroll listener for the adapter's RecyclerView: it forwards each event to the view's
 * getOnScrollListener() result, turns image loading off while vertical scrolling is fast, and on
 * idle turns loading back on and refreshes the visible items.
 */
package com.seltalin.imagefile;

import android.support.v7.widget.RecyclerView;

class ScrollListener extends RecyclerView.OnScrollListener {
    final ImageFileAdapter grid;

    ScrollListener(ImageFileAdapter grid) {
        this.grid = grid;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (grid.recyclerView.getOnScrollListener() != null)
            grid.recyclerView.getOnScrollListener().onScrolled(recyclerView, dx, dy);
        // 滑动过快时不加载图片
        if (Math.abs(dy) < ImageFileAdapter.FAST_SCROLL_THRESHOLD) {
            grid.setLoadEnabled(true);
        } else {
            grid.setLoadEnabled(false);
        }
        super.onScrolled(recyclerView, dx, dy);
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (grid.recyclerView.getOnScrollListener() != null)
            grid.recyclerView.getOnScrollListener().onScrollStateChanged(recyclerView, newState);
        switch (newState) {
            // Idle always turns loading back on, so items passed over during a fast fling are then
            // loaded by refreshVisibleItems.
            case RecyclerView.SCROLL_STATE_IDLE:
                grid.setLoadEnabled(true);
                grid.refreshVisibleItems();
                break;
            default:
                break;
        }
        super.onScrollStateChanged(recyclerView, newState);
    }
}
