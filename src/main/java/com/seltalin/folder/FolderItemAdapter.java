/*
 * Binds folder tiles in the folder page's list. createView makes a FolderItemView for each slot,
 * and bindView fills it from LockManager's folder list, using the position as the index. Each bind
 * also gives the tile's more button a new listener tied to that folder, which leads on to the
 * folder options dialog.
 */
package com.seltalin.folder;

import android.graphics.Bitmap;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.seltalin.db.generated.LockFolder;
import com.seltalin.imagefile.ImageItemView;
import com.seltalin.imagefile.ImageLoadingAdapter;

class FolderItemAdapter extends ImageLoadingAdapter<FolderItemView> {
	
	final LockFolderPage folderPage;
	
	public FolderItemAdapter(LockFolderPage folderPage) {
		super();
		this.folderPage = folderPage;
	}
	
	@Override
	public FolderItemView createView() {
		return new FolderItemView(folderPage, folderPage.getContext());
	}
	
	@Override
	public void bindView(ImageItemView holder, FolderItemView root,
			String path, int position) {
		
		root.setCaptionStyle();
		// The cast needs the tile's layout params to be FrameLayout params; gravity BOTTOM places
		// the tile itself at the bottom of its parent.
		FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) root.getLayoutParams();
		lp.gravity = Gravity.BOTTOM;
		
		// The folder is picked by position alone; path is not consulted.
		LockFolder folder = LockManager.getInstance().getFolders().get(position);
		root.titleView.setText(folder.getDecryptedFolderName());
		
		root.moreButton.setOnClickListener(new FolderMoreClickListener(this, folder));
	}
	
	@Override
	public void onImageLoaded(String path, Bitmap bitmap, FolderItemView root) {
	}
}
