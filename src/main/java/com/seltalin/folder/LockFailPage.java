/*
 * Shows the paths that failed to lock as a locked-image folder page. It sets page id 7 and
 * show/hide animation types 1 and 3, and gives the title a fixed string in a warning color.
 * Removals keep this page's imagePaths in step with the base class, and the viewer it opens shares
 * that same list.
 */
package com.seltalin.folder;

import android.content.Context;

import com.seltalin.R;
import com.seltalin.db.generated.LockFolder;
import com.seltalin.imagefile.ImageItemView;
import com.seltalin.imagefile.ImagePageAnimData;
import com.seltalin.imagefile.ImageViewerPage;
import com.seltalin.imagefile.LockedImageFolderPage;

import java.util.ArrayList;
import java.util.List;

/**
 * Page of the files that failed to lock, sliding up from the bottom under a red title.
 */
public class LockFailPage extends LockedImageFolderPage {

	public LockFailPage(LockFolder folder, Context ctx, ArrayList<String> paths) {
		super(folder, ctx, null, paths);
		pageParam.showAnimType = 1;
		pageParam.hideAnimType = 3;
		pageParam.pageId = 7;
		
		titleText.setText(R.string.lock_fail_page_title);
		titleText.setTextColor(getResources().getColor(R.color.red_warning));
	}
	
	@Override
	public void onImageRemoved(String path) {
		// Drops the path from this page's list before the base handling runs, so the list no
		// longer holds it by the time the base class reacts.
		imagePaths.remove(path);
		super.onImageRemoved(path);
	}

	@Override
	public void onImagesRemoved(List<String> paths) {
		// Does the same for a batch. removeAll drops every occurrence of each given path.
		imagePaths.removeAll(paths);
		super.onImagesRemoved(paths);
	}
	
	@Override
	protected ImageViewerPage createViewerPage(int index, ImagePageAnimData animData, ImageItemView callback) {
		// The viewer receives the same imagePaths list object, not a copy, so removals made here
		// are visible to it.
		return new LockFailImagePage(this, getContext(), imagePaths, index, animData, callback);
	}

}
