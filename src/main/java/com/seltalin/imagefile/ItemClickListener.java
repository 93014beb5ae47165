/*
 * Click listener for one grid item and its position: it forwards to the adapter's clickHandler,
 * read at click time, and does nothing when none is set.
 */
package com.seltalin.imagefile;

import android.view.View;

class ItemClickListener implements View.OnClickListener {
    final ImageFileAdapter grid;
    private final ImageItemView item;
    private final int position;

    ItemClickListener(ImageFileAdapter grid, ImageItemView item, int position) {
        this.grid = grid;
        this.item = item;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (grid.clickHandler != null)
            grid.clickHandler.onItemClick(item, position);
    }
}
