/*
 * Stand-in for the item-animator library the app bundled; not served by any registry. Only the
 * members the app calls: the fade-out for removed items (alpha 1 to 0), used by PackageAnimator.
 */
package com.libs.itemanimator.out;

public class AlphaOut {
	private static final long DEFAULT_DURATION = 300;

	public AlphaOut() {
	}

	public long getDuration() {
		return DEFAULT_DURATION;
	}
}
