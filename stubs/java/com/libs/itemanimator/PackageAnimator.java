/*
 * Stand-in for the item-animator library the app bundled; not served by any registry. Only the
 * members the app calls: recyclerview's DefaultItemAnimator already fades added items in and
 * removed items out, so this only takes the fade durations from AlphaIn and AlphaOut.
 */
package com.libs.itemanimator;

import android.support.v7.widget.DefaultItemAnimator;

import com.libs.itemanimator.in.AlphaIn;
import com.libs.itemanimator.out.AlphaOut;

public class PackageAnimator extends DefaultItemAnimator {

	public PackageAnimator(AlphaIn in, AlphaOut out) {
		super();
		if(null != in) {
			setAddDuration(in.getDuration());
		}
		if(null != out) {
			setRemoveDuration(out.getDuration());
		}
	}
}
