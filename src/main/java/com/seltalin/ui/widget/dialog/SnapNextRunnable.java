/*
 * Finishes a forward snap: scrolls to the next row boundary, sets selected to itemAdjustments +
 * wheel.offset + 1 and notifies.
 */
package com.seltalin.ui.widget.dialog;

class SnapNextRunnable implements Runnable
{
	final ScrollSnapRunnable owner;
	private final int offset;
	private final int itemAdjustments;
	
	SnapNextRunnable(ScrollSnapRunnable owner, int offset, int itemAdjustments) {
		this.owner = owner;
		this.offset = offset;
		this.itemAdjustments = itemAdjustments;
	}
	
	@Override
	public void run()
	{
		// startScrollY 130, offset 30 and rowHeight 50 scroll to 130 - 30 + 50 = 150.
		owner.wheel.smoothScrollTo(0, owner.wheel.startScrollY - offset + owner.wheel.rowHeight);
		owner.wheel.selected = itemAdjustments + owner.wheel.offset + 1;
		owner.wheel.notifySelected();
	}
}
