/*
 * Press feedback for grid items: scales the touched view to 98% on down and back to 100% on up or
 * cancel. Returning false leaves the event unconsumed, so the view's click handling still runs.
 */
package com.seltalin.imagefile;

import android.view.MotionEvent;
import android.view.View;

class TouchScaleListener implements View.OnTouchListener {
    final ImageItemView item;

    TouchScaleListener(ImageItemView item) {
        this.item = item;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            v.setScaleX(0.98f);
            v.setScaleY(0.98f);
        } else if (event.getAction() == MotionEvent.ACTION_UP
                || event.getAction() == MotionEvent.ACTION_CANCEL) {
            v.setScaleX(1.0f);
            v.setScaleY(1.0f);
        }
        return false;
    }
}
