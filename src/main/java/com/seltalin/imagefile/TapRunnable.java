/*
 * Delivers a confirmed single tap to the image view's click listener, if one is set, passing the
 * view itself.
 */
package com.seltalin.imagefile;

class TapRunnable implements Runnable {
    final SingleTapListener owner;

    TapRunnable(SingleTapListener singleTapListener) {
        this.owner = singleTapListener;
    }

    @Override
    public void run() {
        if (owner.imageView.clickListener != null) {
            owner.imageView.clickListener.onImageClick(owner.imageView);
        }
    }
}
