/*
 * Touch listener that feeds each event to the zoom view's gesture detector and returns false, so
 * the view's own onTouchEvent still receives the event.
 */
package com.seltalin.imagefile;

import android.view.MotionEvent;
import android.view.View;

class ZoomTouchListener implements View.OnTouchListener {
    final ZoomableImageView zoomView;
    ZoomTouchListener(ZoomableImageView zoomView) {
        this.zoomView = zoomView;
    }
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        zoomView.gestureDetector.onTouchEvent(event);
        return false;
    }
}
