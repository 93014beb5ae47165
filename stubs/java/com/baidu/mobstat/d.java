/*
 * Stand-in for Baidu Mobile Statistics (mobstat), an obfuscated SDK jar that no registry serves.
 * Only the members the app calls. The statistics service is not rebuilt: every call does nothing.
 */
package com.baidu.mobstat;

import android.content.Context;

public class d {

	/** Page start. */
	public static void a(Context context, String page) {
	}

	/** Page end. */
	public static void b(Context context, String page) {
	}

	/** Event with a label. */
	public static void a(Context context, String eventId, String label) {
	}
}
