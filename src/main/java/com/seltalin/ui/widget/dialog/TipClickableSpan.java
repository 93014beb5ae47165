/*
 * Makes the failure check text in the result line tappable: it is drawn in red_warning instead of
 * the default link look, and a tap calls onTipClicked when a callback exists.
 */
package com.seltalin.ui.widget.dialog;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.seltalin.R;

class TipClickableSpan extends ClickableSpan {
	final ProgressDialog dialog;
	private final ProgressResultCallback callback;
	
	TipClickableSpan(ProgressDialog dialog, ProgressResultCallback callback) {
		this.dialog = dialog;
		this.callback = callback;
	}
	
	@Override
	public void updateDrawState(TextPaint ds) {
		ds.setColor(dialog.getContext().getResources().getColor(R.color.red_warning));
	}

	@Override
	public void onClick(View widget) {
		if(null != callback) {
			callback.onTipClicked();
		}
	}
}
