/*
 * Handles a tap on the dialog's primary button: it passes the dialog and which = 0 to the optional
 * listener, then always dismisses the dialog.
 */
package com.seltalin.ui.widget.dialog;

import android.content.DialogInterface;
import android.view.View;

class ButtonClickListener implements View.OnClickListener {
	private final DialogInterface.OnClickListener listener;
	final ContentDialog dialog;
	
	ButtonClickListener(ContentDialog dialog, DialogInterface.OnClickListener listener) {
		this.dialog = dialog;
		this.listener = listener;
	}
	
	@Override
	public void onClick(View view) {
		if(null != listener) {
			listener.onClick(dialog, 0);
		}
		dialog.dismiss();
	}
}
