/*
 * Holder for the spacer row at index 0 of the list, sized and coloured in bindPlaceViewHolder.
 */
package com.seltalin.folderselect;

import android.view.View;

import android.support.v7.widget.RecyclerView;

class PlaceViewHolder extends RecyclerView.ViewHolder {

	final FolderAdapter adapter;
	
	public PlaceViewHolder(FolderAdapter adapter, View itemView) {
		super(itemView);
		this.adapter = adapter;
	}

}
