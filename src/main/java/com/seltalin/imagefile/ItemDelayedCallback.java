/*
 * Deferred image load for one item, skipped once the adapter is released; it loads at the
 * adapter's imageSize with captionProvider as callback.
 */
package com.seltalin.imagefile;

class ItemDelayedCallback implements Runnable {
    final ImageFileAdapter grid;
    private final ImageItemView item;

    ItemDelayedCallback(ImageFileAdapter grid, ImageItemView item) {
        this.grid = grid;
        this.item = item;
    }

    @Override
    public void run() {
        if (!grid.released)
            item.loadImage(grid.imageSize, grid.captionProvider);
    }
}
