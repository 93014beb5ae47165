/*
 * Shows a loading dialog and starts c.a with an UpdateCheckCallback; the dialog goes in
 * page.waitDialog so the callback and MorePage.onPause can dismiss it.
 */
package com.seltalin.settings;

import android.view.View;

import com.baidu.autoupdatesdk.c;
import com.seltalin.utils.DialogUtils;

class CheckUpdateClickListener implements View.OnClickListener {
	
	final MorePage page;
	
	CheckUpdateClickListener(MorePage page) {
		this.page = page;
	}
	//检查更新
	@Override
	public void onClick(View v) {
		page.waitDialog = DialogUtils.createLoadingDialog(page.getContext(), null);
		page.waitDialog.show();
		c.a(page.getContext(), new UpdateCheckCallback(page));
	}
}
