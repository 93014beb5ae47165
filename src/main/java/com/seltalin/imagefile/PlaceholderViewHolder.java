/*
 * RecyclerView holder that wraps a non-item view and keeps a reference to the owning adapter.
 */
package com.seltalin.imagefile;

import android.view.View;

import android.support.v7.widget.RecyclerView;

class PlaceholderViewHolder extends RecyclerView.ViewHolder {
    final ImageFileAdapter grid;

    public PlaceholderViewHolder(ImageFileAdapter grid, View v) {
        super(v);
        this.grid = grid;
    }
}
