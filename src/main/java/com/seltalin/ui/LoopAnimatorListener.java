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
		this.owner.createAnimator(this).start();
	}
}
