/*
 * Finishes a switch thumb slide: it anchors the thumb in its final place, clears the button's
 * animating flag so that new changes are accepted again, and reports the state when asked to.
 */
package com.seltalin.ui;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;

class SwitchAnimationListener extends AnimatorListenerAdapter {
	final SwitchButton button;
	private final boolean notifyOnEnd;
	
	
    SwitchAnimationListener(SwitchButton button, boolean notifyOnEnd) {
		this.button = button;
		this.notifyOnEnd = notifyOnEnd;
	}

	@Override
    public void onAnimationEnd(final Animator animation) {
        // updateThumb resets translationX to 0 and moves the thumb by gravity instead, so it stays
        // where the slide left it.
        button.updateThumb();
        button.animating = false;

        if (button.listener!=null && this.notifyOnEnd) {
        	button.listener.onCheckedChanged(button, button.checked);
        }
    }
}
