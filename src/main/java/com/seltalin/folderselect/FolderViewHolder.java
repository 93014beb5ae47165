/*
 * Holder for folder rows and the back row, wrapping a FolderItemView that bindFolderViewHolder
 * fills.
 */
package com.seltalin.folderselect;

import android.support.v7.widget.RecyclerView;

class FolderViewHolder extends RecyclerView.ViewHolder {

	final FolderAdapter adapter;
	
	public FolderViewHolder(FolderAdapter adapter, FolderItemView itemView) {
		super(itemView);
		this.adapter = adapter;
	}

}
