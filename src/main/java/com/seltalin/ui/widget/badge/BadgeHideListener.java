package com.seltalin.ui.widget.badge;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;

/**
 * Sets GONE only after the scale-down has finished, so the shrink stays visible while it plays.
 */
class BadgeHideListener extends AnimatorListenerAdapter
{

	final BadgeView badgeView;

	BadgeHideListener(BadgeView badgeView)
	{
		this.badgeView = badgeView;
	}

	@Override
	public void onAnimationEnd(Animator animation)
	{
		// update the showing status when badge view has been hidden
		badgeView.setBadgeShown(false);
	}

}
