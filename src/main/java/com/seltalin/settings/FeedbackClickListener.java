/*
 * Opens a new FeedbackPage from the settings page when its row is tapped.
 */
package com.seltalin.settings;

import android.view.View;

class FeedbackClickListener implements View.OnClickListener {
	
	final MorePage page;
	
	FeedbackClickListener(MorePage page) {
		this.page = page;
	}
	
	@Override
	public void onClick(View v) {
		page.startPage(new FeedbackPage(page.getContext()), null);
	}
}
