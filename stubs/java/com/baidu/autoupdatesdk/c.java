/*
 * Stand-in for the Baidu auto-update SDK, an obfuscated SDK jar that no registry serves. Only the
 * members the app calls. No update service is contacted: every check answers that no update is
 * available, reporting completion later on the main thread as a real check would.
 */
package com.baidu.autoupdatesdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class c {

	/** Checks for an update; the callback hears that the check is complete. */
	public static void a(Context context, final h callback) {
		if(null == callback) {
			return;
		}
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				callback.a();
			}
		});
	}
}
