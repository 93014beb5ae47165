package com.seltalin.ui;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;

class LoopAnimatorListener extends AnimatorListenerAdapter {
	final EmptyLayout owner;

	LoopAnimatorListener(EmptyLayout owner) {
		this.owner = owner;
	}

	@Override
	public void onAnimationEnd(final Animator animation) {
		super.onAnimationEnd(animation);
		// Cancelling also ends the cycle; a stopped layout starts no next one.
		if (this.owner.animationStarted) {
			this.owner.animator = this.owner.createAnimator(this);
			this.owner.animator.start();
		}
	}
}
