package com.seltalin.folder;

import com.seltalin.db.generated.LockFolder;
import com.seltalin.db.generated.LockImageFile;

import java.util.List;

/**
 * Receives LockManager changes. Calls may arrive off the UI thread, for example onDataChanged
 * after the reload started by init.
 */
public abstract interface LockDataListener {
	// folder
	public abstract void onFolderAdded(LockFolder folder);

	public abstract void onFolderRemoved(LockFolder folder);
	
	//images
	public abstract void onImagesChanged(List<LockImageFile> images);
	
	public abstract void onImageDeleted(int position, LockImageFile image);

	public abstract void onDataChanged();
}
