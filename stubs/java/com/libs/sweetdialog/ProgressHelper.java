/*
 * Stand-in for the modified SweetAlert dialog library the app bundled; not served by any registry.
 * Only the members the app calls: keeps the wheel's radius and bar colour and passes them on.
 */
package com.libs.sweetdialog;

import android.content.Context;

public class ProgressHelper {
	private ProgressWheel progressWheel = null;
	private int circleRadius = -1;
	private int barColor = 0;
	private boolean barColorSet = false;

	public ProgressHelper(Context context) {
	}

	public void setProgressWheel(ProgressWheel progressWheel) {
		this.progressWheel = progressWheel;
		applyToWheel();
	}

	public void setCircleRadius(int circleRadius) {
		this.circleRadius = circleRadius;
		applyToWheel();
	}

	public void setBarColor(int barColor) {
		this.barColor = barColor;
		this.barColorSet = true;
		applyToWheel();
	}

	private void applyToWheel() {
		if(null == progressWheel) {
			return;
		}
		if(circleRadius >= 0) {
			progressWheel.setCircleRadius(circleRadius);
		}
		if(barColorSet) {
			progressWheel.setBarColor(barColor);
		}
	}
}
