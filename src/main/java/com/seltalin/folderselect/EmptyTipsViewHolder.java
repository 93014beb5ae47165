/*
 * Holder for the empty-folder tips row, which FolderAdapter builds and binds when a directory has
 * no subfolders.
 */
package com.seltalin.folderselect;

import android.view.View;

import android.support.v7.widget.RecyclerView;

class EmptyTipsViewHolder extends RecyclerView.ViewHolder {

	final FolderAdapter adapter;
	
	public EmptyTipsViewHolder(FolderAdapter adapter, View itemView) {
		super(itemView);
		this.adapter = adapter;
	}

}
