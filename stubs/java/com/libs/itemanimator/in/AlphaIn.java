/*
 * Stand-in for the item-animator library the app bundled; not served by any registry. Only the
 * members the app calls: the fade-in for added items (alpha 0 to 1), used by PackageAnimator.
 */
package com.libs.itemanimator.in;

public class AlphaIn {
	private static final long DEFAULT_DURATION = 300;

	public AlphaIn() {
	}

	public long getDuration() {
		return DEFAULT_DURATION;
	}
}
