/*
 * Polls the wheel until scrolling stops, then snaps it to the nearest row boundary and reports the
 * selected row.
 */
package com.seltalin.ui.widget.dialog;

class ScrollSnapRunnable implements Runnable
{
	final WheelView wheel;
	
	ScrollSnapRunnable(WheelView wheel) {
		this.wheel = wheel;
	}
	
	@Override
	public void run()
	{
		int scrollY = wheel.getScrollY();
		int startScrollY = wheel.startScrollY;
		if (startScrollY - scrollY == 0)
		{
			int offset = wheel.startScrollY % wheel.rowHeight;
			int itemAdjustments = wheel.startScrollY / wheel.rowHeight;
			if (offset == 0) {
				wheel.selected = itemAdjustments + wheel.offset;
				wheel.notifySelected();
			}
			else if (offset > (wheel.rowHeight / 2))
				wheel.post(new SnapNextRunnable(this, offset, itemAdjustments));
			else
				wheel.post(new SnapPrevRunnable(this, offset, itemAdjustments));
		}
		else
		{
			// Still moving: remember this position and check again after scrollDelay.
			wheel.startScrollY = wheel.getScrollY();
			wheel.postDelayed(wheel.settleTask, wheel.scrollDelay);
		}
	}
}
