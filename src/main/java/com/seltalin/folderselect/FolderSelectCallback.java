/*
 * Receives row taps from the folder list, either opening a subfolder or going back.
 */
package com.seltalin.folderselect;

public interface FolderSelectCallback {

	void onFolderSelected(String folderPath);
	
	void onBack();
	
}
