/*
 * RecyclerView holder for an ImageItemView that keeps the item typed and the owning adapter
 * reachable.
 */
package com.seltalin.imagefile;

import android.support.v7.widget.RecyclerView;

class ItemViewHolder extends RecyclerView.ViewHolder {
    final ImageFileAdapter grid;

    public ItemViewHolder(ImageFileAdapter grid, ImageItemView item) {
        super(item);
        this.grid = grid;
        this.item = item;
    }

    /**
     * Field initializers run before the constructor body, so this null is replaced by the
     * constructor's assignment.
     */
    ImageItemView item = null;
}
