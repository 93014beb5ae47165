/*
 * Handles a tap on the secondary button: the optional listener gets the dialog and which = 0, and
 * the dialog is dismissed afterwards only when dismissOnClick was true, so false keeps it open.
 */
package com.seltalin.ui.widget.dialog;

import android.content.DialogInterface;
import android.view.View;

class ConditionalDismissListener implements View.OnClickListener {
	private final DialogInterface.OnClickListener listener;
	final ContentDialog dialog;
	private final boolean dismissOnClick;
	
	ConditionalDismissListener(ContentDialog dialog, DialogInterface.OnClickListener listener, boolean dismissOnClick) {
		this.dialog = dialog;
		this.listener = listener;
		this.dismissOnClick = dismissOnClick;
	}
	
	@Override
	public void onClick(View view) {
		if(null != listener) {
			listener.onClick(dialog, 0);
		}
		
		if(dismissOnClick) {
			dialog.dismiss();
		}
	}
}
