/*
 * Shows the rating dialog through CommonUtils, passing the page's main activity rather than its
 * context.
 */
package com.seltalin.settings;

import android.view.View;

import com.seltalin.utils.CommonUtils;

class RateClickListener implements View.OnClickListener {
	
	final MorePage page;
	
	RateClickListener(MorePage page) {
		this.page = page;
	}
	
	@Override
	public void onClick(View v) {
		CommonUtils.showRateDialog(page.getMainActivity());
	}
}
