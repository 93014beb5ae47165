/*
 * A delayed step after a folder is created. It closes the add-folder dialog, then finds the new
 * row by adapter position and plays a bounce animation on it.
 */
package com.seltalin.folderselect;

import com.seltalin.utils.AnimUtils;

class HighlightRunnable implements Runnable {

	private final int indexOfChild;
	final ScrollAnimatorListener scrollListener;
	
	HighlightRunnable(ScrollAnimatorListener scrollListener, int indexOfChild) {
		super();
		this.scrollListener = scrollListener;
		this.indexOfChild = indexOfChild;
	}

	@Override
	public void run() {
		/* 关闭新建目录对话框 */
		scrollListener.page.addFolderDialog.dismiss();
		final FolderItemView folder = scrollListener.page.findFolderItemView(indexOfChild);
		// There is no bounce when the row is not attached, since findFolderItemView returns null
		// for it.
		if(folder != null) {
			AnimUtils.bounceAnim(folder).start();
		}
	}
	
}
