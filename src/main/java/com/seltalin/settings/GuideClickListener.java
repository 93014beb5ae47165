/*
 * Opens a GuidePage, built with false as its second argument, when the guide row is tapped.
 */
package com.seltalin.settings;

import android.view.View;

import com.seltalin.guide.GuidePage;

class GuideClickListener implements View.OnClickListener {
	
	final MorePage page;
	
	GuideClickListener(MorePage page) {
		this.page = page;
	}
	
	@Override
	public void onClick(View v) {
		page.startPage(new GuidePage(page.getContext(), false), null);
	}
}
