/*
 * ViewPager that leaves the choice of taking a touch gesture to a gesture detector fed with a
 * HorizontalScrollGestureListener.
 */
package com.seltalin.ui.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

public class GestureViewPager extends ViewPager {
	private GestureDetector detector = null;
	
	public GestureViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		this.initDetector();
	}
	
	private void initDetector() {
		this.detector = new GestureDetector(this.getContext(), new HorizontalScrollGestureListener(this));
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		// The pager still sees every event so its drag state stays current, but its own result is
		// ignored and the detector's result is returned.
		super.onInterceptTouchEvent(event);
		return this.detector.onTouchEvent(event);
	}
	
}
