/*
 * Click handler for a folder row. It looks up the entry at its bound position and passes that path
 * to onFolderSelected.
 */
package com.seltalin.folderselect;

import android.view.View;

class FolderClickListener implements View.OnClickListener {

	final FolderAdapter adapter;
	private final int position;
	
	FolderClickListener(FolderAdapter adapter, int position) {
		super();
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		if(adapter.listener != null) {
			adapter.listener.onFolderSelected(adapter.items.get(position));
		}
	}
	
}
