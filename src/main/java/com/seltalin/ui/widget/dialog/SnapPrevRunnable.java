/*
 * Finishes a backward snap: scrolls to the row boundary below startScrollY, sets selected to
 * itemAdjustments + wheel.offset and notifies.
 */
package com.seltalin.ui.widget.dialog;

class SnapPrevRunnable implements Runnable
{
	final ScrollSnapRunnable owner;
	private final int offset;
	private final int itemAdjustments;
	
	SnapPrevRunnable(ScrollSnapRunnable owner, int offset, int itemAdjustments) {
		this.owner = owner;
		this.offset = offset;
		this.itemAdjustments = itemAdjustments;
	}
	
	@Override
	public void run()
	{
		// startScrollY 120 and offset 20 scroll to 100.
		owner.wheel.smoothScrollTo(0, owner.wheel.startScrollY - offset);
		owner.wheel.selected = itemAdjustments + owner.wheel.offset;
		owner.wheel.notifySelected();
	}
}
