/*
 * Forwards each click on the add button to the owning LockFilePage, which decides whether to go
 * back or open the image list.
 */
package com.seltalin.folder;

import android.view.View;

class AddButtonClickListener implements View.OnClickListener {
	final LockFilePage owner;

	AddButtonClickListener(LockFilePage lockFilePage) {
		owner = lockFilePage;
	}

	@Override
	public void onClick(View v) {
		owner.showImagesToAdd();
	}
}
