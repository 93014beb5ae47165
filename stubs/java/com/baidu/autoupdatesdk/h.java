/*
 * Stand-in for the Baidu auto-update SDK, an obfuscated SDK jar that no registry serves. Only the
 * members the app calls: the callback of an update check.
 */
package com.baidu.autoupdatesdk;

public interface h {

	/** The check is complete. */
	void a();
}
