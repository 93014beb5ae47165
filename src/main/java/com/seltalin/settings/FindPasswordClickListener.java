/*
 * Opens a new FindPasswordPage from the settings page when its row is tapped.
 */
package com.seltalin.settings;

import android.view.View;

class FindPasswordClickListener implements View.OnClickListener {
	
	final MorePage page;
	
	FindPasswordClickListener(MorePage page) {
		this.page = page;
	}
	
	@Override
	public void onClick(View v) {
		page.startPage(new FindPasswordPage(page.getContext()), null);
	}
}
