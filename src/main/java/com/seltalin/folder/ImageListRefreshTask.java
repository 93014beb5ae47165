/*
 * Runnable posted when an image is deleted: it pushes the page's current image data to the
 * recycler view and redraws one row, between the page's show and hide calls.
 */
package com.seltalin.folder;

import java.util.ArrayList;

class ImageListRefreshTask implements Runnable {
	
	final FolderListCallback owner;
	
	private final ArrayList images;
	private final int position;
	
	ImageListRefreshTask(FolderListCallback owner, ArrayList images, int position){
		this.owner = owner;
		this.images = images;
		this.position = position;
	}
	
	@Override
	public void run() {
		owner.folderPage.showIfNotStacked();
		
		owner.folderPage.folderView.getImageRecyclerView().updateImages(images);
		// The adapter position is the list index plus 3; a deletion at index 2 redraws item 5.
		owner.folderPage.folderView.getImageRecyclerView().getAdapter().notifyItemChanged(position + 3);
		owner.folderPage.postHideIfNotStacked();
	}
}
