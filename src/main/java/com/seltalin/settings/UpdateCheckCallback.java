/*
 * Callback given to c.a; its a() dismisses page.waitDialog, which CheckUpdateClickListener sets
 * before that call.
 */
package com.seltalin.settings;

import com.baidu.autoupdatesdk.h;

class UpdateCheckCallback implements h {
	
	final MorePage page;
	
	UpdateCheckCallback(MorePage page) {
		this.page = page;
	}
	
	@Override
	public void a() {
		page.waitDialog.dismiss();
	}
}
