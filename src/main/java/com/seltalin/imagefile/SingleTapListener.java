/*
 * Tells single taps from double taps on a zoomable image. A tap up schedules a delayed click, and
 * a double tap cancels the pending click and resets the scale type.
 */
package com.seltalin.imagefile;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

class SingleTapListener extends GestureDetector.SimpleOnGestureListener {
    final ZoomableImageView imageView;
    private Runnable pendingTap = null;

    SingleTapListener(ZoomableImageView imageView) {
        this.imageView = imageView;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        if (pendingTap != null) {
            imageView.removeCallbacks(pendingTap);
        }
        imageView.resetScaleType();
        return super.onDoubleTap(e);
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        scheduleSingleTap();
        return super.onSingleTapUp(e);
    }

    private void scheduleSingleTap() {
        pendingTap = new TapRunnable(this);
        // The delay is the double-tap timeout, so a second tap can still cancel this click.
        imageView.postDelayed(pendingTap, ViewConfiguration.getDoubleTapTimeout());
    }
}
