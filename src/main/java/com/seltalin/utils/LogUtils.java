/*
 * Thin wrappers over android.util.Log; logException writes the throwable's full stack trace text
 * at error level.
 */
package com.seltalin.utils;

import android.util.Log;

public class LogUtils {

	public static void logError(String tag, String msg) {
		Log.e(tag, msg);
	}

	public static void logException(String tag, Throwable e) {
		Log.e(tag, Log.getStackTraceString(e));
	}

	public static void logDebug(String tag, String msg) {
		Log.d(tag, msg);
	}

	public static void logWarning(String tag, String msg) {
		Log.w(tag, msg);
	}

}
