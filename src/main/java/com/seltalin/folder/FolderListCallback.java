package com.seltalin.folder;

import com.seltalin.db.generated.LockFolder;
import com.seltalin.db.generated.LockImageFile;

import java.util.List;

class FolderListCallback extends LockDataListenerAdapter {
	
	final LockFolderPage folderPage;
	
	FolderListCallback(LockFolderPage folderPage) {
		this.folderPage = folderPage;
	}
	
	/**
	 * Folder, data and image-list changes all go through scheduleRefresh instead of being applied
	 * one by one.
	 */
	@Override
	public void onFolderAdded(LockFolder savedFolder) {
		folderPage.scheduleRefresh();
	}
	
	@Override
	public void onFolderRemoved(LockFolder removedFolder) {
		folderPage.scheduleRefresh();
	}
	
	@Override
	public void onDataChanged() {
		folderPage.scheduleRefresh();
	}
	
	@Override
	public void onImageDeleted(int index, LockImageFile deletedImage) {
		//更新folder列表
		// Only a deleted image carries an index, so it gets a targeted row update instead of a
		// full refresh.
		folderPage.post(new ImageListRefreshTask(this, folderPage.getImageDatas(), index));
	}
	
	@Override
	public void onImagesChanged(List<LockImageFile> files) {
		folderPage.scheduleRefresh();
	}
}
