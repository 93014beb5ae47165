/*
 * Callback for the new-password dialog in the change flow; its onCompleted does nothing.
 */
package com.seltalin.settings;

import com.seltalin.folder.PasswordVerifyCallback;

class EmptyPasswordCallback implements PasswordVerifyCallback {
	
	final ChangePasswordCallback parent;
	
	EmptyPasswordCallback(ChangePasswordCallback parent) {
		this.parent = parent;
	}
	
	@Override
	public void onCompleted() {
		
	}
}
