/*
 * Handles a tap on a list row: the optional listener gets the dialog and the tapped row's position
 * as which, and the dialog is then always dismissed, so each tap closes it.
 */
package com.seltalin.ui.widget.dialog;

import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;

class ListItemClickListener implements AdapterView.OnItemClickListener {
	private final DialogInterface.OnClickListener listener;
	final ContentDialog dialog;
	
	ListItemClickListener(ContentDialog dialog, DialogInterface.OnClickListener listener) {
		this.dialog = dialog;
		this.listener = listener;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if(null != listener) {
			listener.onClick(dialog, position);
		}
		dialog.dismiss();
	}
}
