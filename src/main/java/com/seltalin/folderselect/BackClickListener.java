/*
 * Click handler for the back row, which forwards the tap to the adapter's callback when one is
 * set.
 */
package com.seltalin.folderselect;

import android.view.View;

class BackClickListener implements View.OnClickListener {

	final FolderAdapter adapter;
	
	BackClickListener(FolderAdapter adapter) {
		super();
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		if(adapter.listener != null) {
			adapter.listener.onBack();
		}
	}
	
}
