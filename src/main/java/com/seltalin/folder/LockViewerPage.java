package com.seltalin.folder;

import android.content.Context;

import com.seltalin.db.generated.LockFolder;
import com.seltalin.imagefile.ImageItemView;
import com.seltalin.imagefile.ImagePageAnimData;

import java.util.List;

class LockViewerPage extends LockedImagePage {
	final LockFilePage owner;
	private final ImageItemView itemView;

	LockViewerPage(LockFilePage lockFilePage, Context ctx, LockFolder folder, List data, int index, ImagePageAnimData animData, ImageItemView itemView) {
		super( ctx, folder, data, index, animData);
		owner = lockFilePage;
		this.itemView = itemView;
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);

		// Starts the opening animation when this page can transition but the tapped item does not
		// animate, then stops the item's caption animation.
		if (!itemView.isAnimating() && canTransition()) {
			owner.openViewerWithAnim(itemView, this);
			itemView.setForbidCaptionAnim(true);
		}
	}
}
