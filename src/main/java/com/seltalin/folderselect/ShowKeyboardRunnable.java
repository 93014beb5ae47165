package com.seltalin.folderselect;

import com.seltalin.ui.widget.textview.TipsAnimEditText;

/**
 * Delayed task from showAddFolderDialog that focuses the name field and opens the keyboard.
 */
class ShowKeyboardRunnable implements Runnable {

	final FolderSelectPage page;
	private final TipsAnimEditText input;
	
	ShowKeyboardRunnable(FolderSelectPage page, TipsAnimEditText input) {
		super();
		this.page = page;
		this.input = input;
	}

	@Override
	public void run() {
		input.getFocusShowKeyboard();
	}
	
}
