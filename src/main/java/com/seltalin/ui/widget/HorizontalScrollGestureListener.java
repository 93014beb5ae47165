/*
 * Answers each scroll callback with true only when the horizontal distance exceeds the vertical
 * one; ties and vertical-dominant moves return false.
 */
package com.seltalin.ui.widget;

import android.view.GestureDetector;
import android.view.MotionEvent;

class HorizontalScrollGestureListener extends GestureDetector.SimpleOnGestureListener {

	final GestureViewPager pager;

	HorizontalScrollGestureListener(GestureViewPager pager) {
		this.pager = pager;
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		return Math.abs(distanceX) > Math.abs(distanceY);
	}
}
