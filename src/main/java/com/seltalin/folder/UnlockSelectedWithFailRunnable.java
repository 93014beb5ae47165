package com.seltalin.folder;

import com.seltalin.db.generated.LockFolder;

import java.util.Set;

/**
 * start and end hold the success count and the total; selected holds the failed files that the
 * listener can open.
 */
class UnlockSelectedWithFailRunnable implements Runnable {
	
	private final long start;
	private final long end;
	private final Set selected;
	private final LockFolder folder;
	final UnlockCallback owner;

	UnlockSelectedWithFailRunnable(UnlockCallback unlockCallback, long start, long end, Set selected, LockFolder folder) {
		owner = unlockCallback;
		this.start = start;
		this.end = end;
		this.selected = selected;
		this.folder = folder;
	}

	@Override
	public void run() {
		owner.owner.waitDialog.showResult(start, end, false, new UnlockConfirmDialogListener(owner.owner, selected, folder));
	}
}
