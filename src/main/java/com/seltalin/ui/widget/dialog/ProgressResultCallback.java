/*
 * Result taps: onTipClicked from the failure text, onCheckConfirmed from the check button.
 */
package com.seltalin.ui.widget.dialog;

public interface ProgressResultCallback {
	public void onTipClicked();
	public void onCheckConfirmed();
}
